/*
 * Sort key: the negated favourite flag, so favourites (false) order ahead of the rest (true).
 */
package com.norvario.core.features.all_in_one

// Sorts favourites first (City sort).
internal object AllInOneViewModelSortDepartmentListComparatorClosure3 : (AllInOneDepartment) -> Comparable<*>? {
    override fun invoke(dept: AllInOneDepartment): Comparable<*>? {
        return !dept.isFavorite.value
    }
}
