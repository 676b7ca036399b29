/*
 * Draws a random contact from the remaining section list into the chosen-contact state. It does
 * this only while the card is unflipped and the list is non-empty, so a revealed answer is never
 * swapped out.
 */
package com.norvario.core.features.flash_card_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norvario.core.models.ContactEntry
import com.norvario.core.utility.random
import kotlinx.coroutines.CoroutineScope

internal class FlashCardGameFragOnCreateViewClosure1x1x2x1(
	private val contactsFromCurrentSection: SnapshotStateList<ContactEntry>,
	private val chosenContact: MutableState<ContactEntry>,
	private val flashCardFlipped: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		
		//Only pick a contact if the flashcard is NOT revealed and there are contacts left
		if (!flashCardFlipped.value && contactsFromCurrentSection.isNotEmpty()) {
			// The result is used directly as an index, so it must fall within 0 until size; the
			// non-empty check guarantees size is at least 1.
			val indexNumber = random(contactsFromCurrentSection.size)
			chosenContact.value = contactsFromCurrentSection[indexNumber]
		}
		
	}
}
