package com.norvario.core.features.flash_card_game

import androidx.compose.runtime.MutableState

/**
 * Show Confirmation Dialog Lambda.
 * @param confirmDialogShowing Compose mutable state.
 */
internal class FlashCardOptionsMenuFragOnCreateViewClosure1x1x2x4x1x1(private val confirmDialogShowing: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        // Writing the state recomposes the UI, which shows the dialog.
        confirmDialogShowing.value = true
    }
}
