/*
 * Sort key of a department: its title, compared as a String, so case-sensitively.
 */
package com.norvario.core.features.all_in_one

// Then by department name.
internal object AllInOneViewModelSortDepartmentListComparatorClosure2 : (AllInOneDepartment) -> Comparable<*>? {
    override fun invoke(dept: AllInOneDepartment): Comparable<*>? {
        return dept.title
    }
}
