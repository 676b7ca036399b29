/*
 * Sort key: the negated favourite flag; Boolean ordering puts false, the favourites, first.
 */
package com.norvario.core.features.all_in_one

// Sorts favourites first (Location sort).
internal object AllInOneViewModelSortDepartmentListComparatorClosure5 : (AllInOneDepartment) -> Comparable<*>? {
    override fun invoke(dept: AllInOneDepartment): Comparable<*>? {
        return !dept.isFavorite.value
    }
}
