/*
 * Draws the dropdown menu's entries, giving each a click handler that holds the shared response
 * and dropdownDropped states.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.norvario.core.models.FormItem

// Content of the dropdown menu: an entry that clears the selection, then one entry per form element.
internal class DATDropdownFormItemDATDropdownFormItemClosure2x1x2(
    private val response: MutableState<String>,
    private val dropdownDropped: MutableState<Boolean>,
    private val formItem: FormItem
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        DropdownMenuItem(
            onClick = remember(response, dropdownDropped) {
                // Keyed on both states, so the same handler is reused across recompositions until
                // either state object changes.
                DATDropdownFormItemDATDropdownFormItemClosure2x1x2x1x1(response, dropdownDropped)
            }
        ) {
            Text(text = "No Selection")
        }

        // The !! throws when elements is null; an empty list leaves only the first entry, and list
        // order sets menu order.
        formItem.elements!!.forEach {
            DropdownMenuItem(
                onClick = remember(response, it, dropdownDropped) {
                    // Also keyed on the element, so each entry keeps its own handler.
                    DATDropdownFormItemDATDropdownFormItemClosure2x1x2x2x1x1(response, it, dropdownDropped)
                },
                content = { DATDropdownFormItemDATDropdownFormItemClosure2x1x2x2x2(it)(this) }
            )
        }
    }
}
