package com.norvario.core.features.all_in_one

// Then by distance to the user.
internal object AllInOneViewModelSortDepartmentListComparatorClosure6 : (AllInOneDepartment) -> Comparable<*>? {
    override fun invoke(dept: AllInOneDepartment): Comparable<*>? {
        return dept.formattedDistance.value
    }
}
