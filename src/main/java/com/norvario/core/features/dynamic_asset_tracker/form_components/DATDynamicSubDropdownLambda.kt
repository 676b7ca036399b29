/*
 * Builds the items of a sub-dropdown menu; each item writes into a shared response state and
 * clears a shared flag that keeps the menu open. Reading the snapshot state list during
 * composition makes the items recompose when options are added or removed.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norvario.core.models.DATSubDropdownOption

// Menu content of the sub-dropdown: a single placeholder item when there are no options,
// otherwise a "none" item followed by one item per option.
internal class DATDynamicSubDropdownLambda(
    private val optionsList: SnapshotStateList<DATSubDropdownOption>,
    private val response: MutableState<String>,
    private val dropdownDropped: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Both the placeholder and the "None" item store an empty string, so either one leaves the
        // field with no selection.
        if (optionsList.isEmpty()) {
            DropdownMenuItem(
                onClick = {
                    response.value = ""
                    dropdownDropped.value = false
                },
            ) {
                Text(text = "No options")
            }
        } else {
            DropdownMenuItem(
                onClick = {
                    response.value = ""
                    dropdownDropped.value = false
                },
            ) {
                Text(text = "None")
            }
            for (option in optionsList) {
                // The click lambda captures this option, so selecting it stores its title; options
                // with equal titles store the same value.
                DropdownMenuItem(
                    onClick = {
                        response.value = option.title
                        dropdownDropped.value = false
                    },
                ) {
                    Text(text = option.title)
                }
            }
        }
    }
}
