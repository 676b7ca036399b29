/*
 * Marks the shown contact as memorized. It appends the contact to the cached memorized list and
 * persists that list's ids through the view model. It then turns the card back and ends the game
 * when this was the last contact. The cached list is created on first use, and cache receives a
 * plain List copy rather than the observable list.
 */
package com.norvario.core.features.flash_card_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.ContactEntry

internal class FlashCardGameFragOnCreateViewClosure1x1x3x6x2x1x1(
	private val memorizedContactsFromCache: MutableState<SnapshotStateList<ContactEntry>?>,
	private val chosenContact: MutableState<ContactEntry>,
	private val vm: FlashCardGameViewModel,
	private val frag: FlashCardGameFrag,
	private val feedURL: String,
	private val flashCardSection: String,
	private val loadFlag: MutableState<Boolean>,
	private val contactsFromCurrentSection: SnapshotStateList<ContactEntry>,
	private val flashCardFlipped: MutableState<Boolean>,
	private val flashCardGameState: MutableState<String>
) : () -> Unit {
	override fun invoke() {
		
		// No cache exists yet, so this starts a new observable list holding just this contact
		// instead of adding to null.
		if (memorizedContactsFromCache.value == null) {
			memorizedContactsFromCache.value = mutableStateListOf(chosenContact.value)
		} else {
			memorizedContactsFromCache.value!!.add(chosenContact.value)
		}
		
		//cache the memorized contacts
		vm.cache(
			frag.mAct as ManifestActivity,
			feedURL,
			flashCardSection,
			loadFlag,
			memorizedContactsFromCache.value!!.toList(),
		)
		
		//flip over card
		flashCardFlipped.value = false
		
		//Last contact of the section: the game is completed
		if (contactsFromCurrentSection.size <= 1) {
			// The current contact is still in the section list at this point, so size 1 means it
			// was the last one left. A size of 0 also counts as finished.
			flashCardGameState.value = "gameCompleted"
		}
		
	}
}
