/*
 * Change handler for the search field: stores the new text in the fragment's query state, then
 * asks the shared view model to search for it.
 */
package com.norvario.core.features.location_notification

import androidx.compose.runtime.MutableState

internal class LocationNotificationMainSearchScreenClosure1x1x1x1(private val searchText:MutableState<String>) :
     (String) -> Unit {
    override operator fun invoke(it:String) {
        searchText.value = it
        vm!!.search(searchText.value)
    }
}
