/*
 * Sort key of a department: its subtitle String, compared lexicographically and case-sensitively.
 */
package com.norvario.core.features.all_in_one

// Then by city (the subtitle).
internal object AllInOneViewModelSortDepartmentListComparatorClosure4 : (AllInOneDepartment) -> Comparable<*>? {
    override fun invoke(dept: AllInOneDepartment): Comparable<*>? {
        return dept.subtitle
    }
}
