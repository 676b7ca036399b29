/*
 * Click handler that sets the shared flipped flag to true. While the flag stays true, the picker
 * draws no new contact.
 */
package com.norvario.core.features.flash_card_game

import androidx.compose.runtime.MutableState

internal class FlashCardGameFragOnCreateViewClosure1x1x3x2x1(
	private val flashCardFlipped: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		flashCardFlipped.value = true
	}
}
