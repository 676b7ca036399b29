/*
 * Hides the delete-department dialog by setting its flag false, changing no department.
 */
package com.norvario.core.features.all_in_one

internal class AllInOneFragmentDeleteFavoriteDialogClosure(private val vm: AllInOneViewModel) : () -> Unit {
    override fun invoke() {
        vm.showDeleteDepartmentDialog.value = false
    }
}
