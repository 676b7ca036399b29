/*
 * Stores the new search text in the shared state first, then filters the view model's departments
 * by it; vm must be non-null.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.runtime.MutableState

import kotlin.Unit

internal class SearchTextChangedLambda(private val fragment: AllInOneFragment, private val searchStateDelegate: MutableState<String>): Function1<String, Unit> {
    override operator fun invoke(it: String) {
        searchStateDelegate.value = it
        fragment.vm!!.searchFilterDepartments(searchStateDelegate.value)
    }
}
