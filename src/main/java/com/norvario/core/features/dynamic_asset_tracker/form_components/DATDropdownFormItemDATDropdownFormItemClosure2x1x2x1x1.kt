/*
 * Holds the response and open-menu states and writes to both of them when invoked with no
 * arguments.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.runtime.MutableState

// Clears the response and closes the dropdown.
internal class DATDropdownFormItemDATDropdownFormItemClosure2x1x2x1x1(
    private val response: MutableState<String>,
    private val dropdownDropped: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The field shows this empty string as blank text.
        response.value = ""
        dropdownDropped.value = false
    }
}
