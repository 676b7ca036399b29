/*
 * Confirms removing a favorite department: it unflags it, removes it from cache and push
 * registration, re-sorts the list, clears the pending department and hides the dialog.
 */
package com.norvario.core.features.all_in_one

import com.norvario.core.manifest.ManifestActivity

internal class AllInOneFragmentDeleteFavoriteDialogClosure2x1x1x1(
    private val vm: AllInOneViewModel,
    private val mAct: ManifestActivity,
) : () -> Unit {
    override fun invoke() {
        // departmentToDelete must be non-null on entry, and it is cleared last because every
        // earlier step dereferences it.
        vm.departmentToDelete!!.isFavorite.value = false
        vm.removeFavoriteFromCache(mAct, vm.departmentToDelete!!)
        vm.removePushRegistration(mAct, vm.departmentToDelete!!)
        vm.sortDepartmentList()
        vm.departmentToDelete = null
        vm.showDeleteDepartmentDialog.value = false
    }
}
