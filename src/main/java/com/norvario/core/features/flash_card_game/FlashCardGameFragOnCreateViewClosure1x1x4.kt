/*
 * Empty callback that does nothing when invoked.
 */
package com.norvario.core.features.flash_card_game

internal object FlashCardGameFragOnCreateViewClosure1x1x4 : () -> Unit {
	override fun invoke() {
	}
}
