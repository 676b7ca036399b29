/*
 * Saves and restores a section's memorized contacts as lists of ids through the activity's
 * transaction coordinator, under one fixed cache name. Both methods build the key as section name
 * followed by feed URL. Section "A" under two feeds therefore gets two separate entries. cache
 * sets the load flag to true after saving, and loadCache sets it to false after reading.
 */
package com.norvario.core.features.flash_card_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.ContactEntry

class FlashCardGameViewModel : ViewModel() {
	
	fun cache(
		mAct: ManifestActivity,
		feedURL: String,
		sectionToCache: String,
		loadFlag: MutableState<Boolean>,
		listToCache: List<ContactEntry>
	) {
		
		//Construct key to identify this list by
		val section = "$sectionToCache$feedURL"
		
		// Kotlin's run executes its block immediately on the caller's thread; no coroutine is
		// launched, so the save finishes before the flag is set.
		viewModelScope.run {
			//Save section given
			mAct.transactionCoordinator.cache(
				"oCVGameIISectionCache",
				section,
				listToCache.map<ContactEntry, String> { contactEntry ->
					contactEntry.id
				}
			)
		}
		
		loadFlag.value = true
		
	}
	
	/**
	 * Maps cached ids back to contact entries found in listToLoadInto.
	 */
	fun loadCache(
		mAct: ManifestActivity,
		feedURL: String,
		sectionToCache: String,
		loadFlag: MutableState<Boolean>,
		listToLoadInto: SnapshotStateList<ContactEntry>
	): SnapshotStateList<ContactEntry>? {
		
		val section = "$sectionToCache$feedURL"
		var cache: SnapshotStateList<ContactEntry>? = mutableStateListOf<ContactEntry>()
		
		//Return list of IDS
		@Suppress("UNCHECKED_CAST")
		val loadedIDs: List<String>? =
			mAct.transactionCoordinator.load(
				"oCVGameIISectionCache",
				section
			) as List<String>?
		
		viewModelScope.run {
			// Ids with no matching contact are skipped, so the result keeps the cached order of
			// the ids that were found.
			if (loadedIDs != null && loadedIDs.isNotEmpty()) {
				//look up the entry for each cached ID
				for (id in loadedIDs) {
					listToLoadInto.find { contactEntry ->
						contactEntry.id == id
					}?.let { found -> cache!!.add(found) }
				}
				//none of the cached IDs were found
				if (cache!!.isEmpty()) {
					// The result is null only when ids were stored and none of them matched.
					cache = null
				}
			}
		}
		
		//Housekeeping
		loadFlag.value = false
		
		// When nothing was stored, or the stored list was empty, the result is an empty list
		// rather than null.
		return cache
		
	}
	
}
