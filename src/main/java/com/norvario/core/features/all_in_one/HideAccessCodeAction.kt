package com.norvario.core.features.all_in_one

import androidx.compose.runtime.MutableState

/**
 * Handler that hides the access code dialog.
 */
class HideAccessCodeAction(
    private val showAccessCodeDialog: MutableState<AccessDialogType>,
) : () -> Unit {
    override fun invoke() {
        // GONE closes the dialog; a wrong department code also sets it.
        showAccessCodeDialog.value = AccessDialogType.GONE
    }
}
