/*
 * Sort key of a department: its negated favourite flag, and false sorts before true.
 */
package com.norvario.core.features.all_in_one

// Sorts favourites first (Department sort).
internal object AllInOneViewModelSortDepartmentListComparatorClosure : (AllInOneDepartment) -> Comparable<*>? {
    override fun invoke(dept: AllInOneDepartment): Comparable<*>? {
        return !dept.isFavorite.value
    }
}
