package com.norvario.core.features.all_in_one

// Default order: favourites first, then by department name.
class AllInOneViewModelSortDepartmentListInlinedCompareByClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val d1 = o1 as AllInOneDepartment
        val d2 = o2 as AllInOneDepartment
        return compareValuesBy(d1, d2, { !it.isFavorite.value }, { it.title })
    }
}
