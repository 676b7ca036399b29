/*
 * Runs when one top-level option is picked and writes three pieces of shared Compose state in
 * turn, so whatever reads them recomposes with the new choice.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.norvario.core.models.DATDropdownOption
import com.norvario.core.models.DATSubDropdownOption

/** Selects the given option, closes the menu and loads the option's sub-items. */
internal class DATDynamicDropdownDATDynamicDropdownClosure2x1x2x2x1(
    private val response: MutableState<String>,
    private val dropdownOption: DATDropdownOption,
    private val subDropdownList: SnapshotStateList<DATSubDropdownOption>,
    private val dropdownDropped: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        response.value = dropdownOption.title
        dropdownDropped.value = false
        // Clearing before adding replaces the list instead of appending to it: picking option A
        // and then B leaves only B's items, and an option with no items leaves the list empty.
        subDropdownList.clear()
        subDropdownList.addAll(dropdownOption.items)
    }
}
