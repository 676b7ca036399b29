package com.norvario.core.features.all_in_one

import androidx.compose.runtime.MutableState

/**
 * Handler that shows the access code dialog.
 */
class ShowAccessCodeAction(
    private val showAccessCodeDialog: MutableState<AccessDialogType>,
) : () -> Unit {
    override fun invoke() {
        // CODE opens the dialog in free-entry mode, which submits a private login.
        showAccessCodeDialog.value = AccessDialogType.CODE
    }
}
