/*
 * Removes from the current section's contacts each entry whose id already appears in the cached
 * memorized list, so only unmemorized contacts stay in play. It runs as a coroutine body and edits
 * the shared list in place.
 */
package com.norvario.core.features.flash_card_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norvario.core.models.ContactEntry
import kotlinx.coroutines.CoroutineScope

internal class FlashCardGameFragOnCreateViewClosure1x1x1x1(
	private val contactsFromCurrentSection: SnapshotStateList<ContactEntry>,
	private val memorizedContactsFromCache: MutableState<SnapshotStateList<ContactEntry>?>,
) : suspend CoroutineScope.() -> Unit {
	/**
	 * When the cache state holds null, find yields null for every contact, so nothing is removed.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		
		//Remove the contacts that are already memorized in the cache
		contactsFromCurrentSection.removeIf { currentContact ->
			memorizedContactsFromCache.value?.find { memorizedContactsFromCacheVal ->
				memorizedContactsFromCacheVal.id == currentContact.id
			} != null
		}
		
	}
}
