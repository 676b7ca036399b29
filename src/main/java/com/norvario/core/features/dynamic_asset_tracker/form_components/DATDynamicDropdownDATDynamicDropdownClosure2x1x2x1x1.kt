/*
 * Holds the three shared states so that a menu item can reset them on click, since it is a plain
 * () -> Unit.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.norvario.core.models.DATSubDropdownOption

/** Clears the current selection, closes the menu and empties the sub-dropdown options. */
internal class DATDynamicDropdownDATDynamicDropdownClosure2x1x2x1x1(
    private val response: MutableState<String>,
    private val subDropdownList: SnapshotStateList<DATSubDropdownOption>,
    private val dropdownDropped: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        response.value = ""
        dropdownDropped.value = false
        // Clearing the snapshot list makes any composable reading it recompose without the old
        // sub-options.
        subDropdownList.clear()
    }
}
