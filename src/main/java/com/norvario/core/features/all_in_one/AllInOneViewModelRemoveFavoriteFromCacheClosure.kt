package com.norvario.core.features.all_in_one

// Matches the cached favourite id of the department.
internal class AllInOneViewModelRemoveFavoriteFromCacheClosure(private val dept: AllInOneDepartment) : (String) -> Boolean {
    override fun invoke(id: String): Boolean {
        return id == dept.id
    }
}
