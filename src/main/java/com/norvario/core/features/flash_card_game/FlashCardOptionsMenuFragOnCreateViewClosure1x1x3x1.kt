/*
 * Hides the confirmation dialog by setting its shared visibility state to false, which the Compose
 * dialog observes.
 */
package com.norvario.core.features.flash_card_game

import androidx.compose.runtime.MutableState

/**
 * Close confirmations dialog lambda
 * @param confirmDialogShowing MutableState<Boolean>
 */
internal class FlashCardOptionsMenuFragOnCreateViewClosure1x1x3x1(private val confirmDialogShowing: MutableState<Boolean>) :
    () -> Unit {

    override fun invoke() {
        confirmDialogShowing.value = false
    }
}
