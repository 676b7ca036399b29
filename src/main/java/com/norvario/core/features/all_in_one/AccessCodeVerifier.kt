/*
 * Checks an entered code against the selected department's access code. A mismatch closes the
 * dialog and shows a toast. A match marks the department as a favorite, caches it through the view
 * model and logs in publicly with its id.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.runtime.MutableState
import com.norvario.core.manifest.ManifestActivity

/**
 * Handler that verifies the access code of the selected department.
 */
class AccessCodeVerifier(
    private val selectedDepartment: MutableState<AllInOneDepartment?>,
    private val showAccessCodeDialog: MutableState<AccessDialogType>,
    private val fragment: AllInOneFragment,
) : (String) -> Unit {
    override fun invoke(code: String) {
        // A department must be selected: a null selection throws here.
        if (code != selectedDepartment.value!!.accessCode) {
            // The dialog closes on a mismatch, so the user must reopen it to try again.
            showAccessCodeDialog.value = AccessDialogType.GONE
            fragment.mAct.displayToast("Incorrect Access Code")
        } else {
            fragment.mAct.hideKeyboard()
            fragment.newEditFlag.value = false
            selectedDepartment.value!!.isFavorite.value = true
            fragment.vm!!.addFavoriteToCache(fragment.mAct as ManifestActivity, selectedDepartment.value!!)
            (fragment.mAct as ManifestActivity).allInOnePublicLogin(
                selectedDepartment.value!!.id,
                selectedDepartment.value!!
            )
        }
    }
}
