/*
 * Factory that returns a new FlashCardGameViewModel on every call.
 */
package com.norvario.core.features.flash_card_game

internal object FlashCardGameFragOnCreateViewVmClosure1x1x1 : () -> FlashCardGameViewModel {
	override fun invoke() = FlashCardGameViewModel()
}
