/*
 * Hides the delete-department dialog, leaving departmentToDelete and every favorite flag
 * unchanged.
 */
package com.norvario.core.features.all_in_one

internal class AllInOneFragmentDeleteFavoriteDialogClosure2x1x1x2(private val vm: AllInOneViewModel) : () -> Unit {
    override fun invoke() {
        vm.showDeleteDepartmentDialog.value = false
    }
}
