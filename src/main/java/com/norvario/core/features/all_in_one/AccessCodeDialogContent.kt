/*
 * Renders the access-code dialog, picking its title and submit handler from the shared dialog-type
 * state: CODE mode submits a private-login code, while any other mode checks the code against the
 * selected department.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Access code dialog content lambda.
 * Displays the access code entry dialog.
 */
class AccessCodeDialogContent(
    private val fragment: AllInOneFragment,
    private val showAccessCodeDialog: MutableState<AccessDialogType>,
    private val selectedDepartment: MutableState<AllInOneDepartment?>,
) {
    @Composable
    operator fun invoke() {
        // Outside CODE mode the title is the selected department's title, or an empty string when
        // none is selected.
        fragment.AccessCodeDialog(
            showAccessCodeDialog,
            if (showAccessCodeDialog.value == AccessDialogType.CODE) "Use Access Code" else selectedDepartment.value?.title ?: "",
            if (showAccessCodeDialog.value == AccessDialogType.CODE) {
                AccessCodeSubmitHandler(fragment)
            } else {
                AccessCodeVerifier(selectedDepartment, showAccessCodeDialog, fragment)
            }
        )
    }
}
