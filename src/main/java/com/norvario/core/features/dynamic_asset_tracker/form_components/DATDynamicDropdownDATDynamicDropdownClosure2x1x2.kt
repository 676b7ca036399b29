/*
 * Composable menu content invoked with the menu's column scope, built from caller-owned states and
 * the field's feed entry. The three shared states go to every click handler it creates, so those
 * handlers act on the same response, open flag and sub-option list.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.norvario.core.models.DATSubDropdownOption
import com.norvario.core.models.DynamicAssetTrackerFeed
import com.norvario.core.models.FormItem

// Content of the dropdown menu: an empty "-" entry followed by one entry per option of the field's dropdown.
internal class DATDynamicDropdownDATDynamicDropdownClosure2x1x2(
    private val response: MutableState<String>,
    private val dropdownDropped: MutableState<Boolean>,
    private val subDropdownList: SnapshotStateList<DATSubDropdownOption>,
    private val feed: DynamicAssetTrackerFeed,
    private val formItem: FormItem
) {

    @Composable
    operator fun invoke(dropdownMenuScope: ColumnScope) {
        // The "-" entry is emitted first, so it stays at the top even when the option list is
        // empty.
        DropdownMenuItem(
            onClick = remember(response, dropdownDropped, subDropdownList) {
                // Remembered against the three states, so recomposition reuses this handler until
                // one of those state objects changes.
                DATDynamicDropdownDATDynamicDropdownClosure2x1x2x1x1(response, subDropdownList, dropdownDropped)
            },
            content = {
                Text("-", color = MaterialTheme.colors.onSurface)
            },
        )
        // A null dropdown map, a missing entry for this field ID or null items leaves only the "-"
        // entry.
        feed.dropdowns?.get(formItem.fieldID)?.apply {
            // Unlike the "-" handler, these are created anew on each recomposition, one per item
            // in list order.
            items?.forEach { item ->
                DropdownMenuItem(
                    onClick = DATDynamicDropdownDATDynamicDropdownClosure2x1x2x2x1(response, item, subDropdownList, dropdownDropped),
                    content = { DATDynamicDropdownDATDynamicDropdownClosure2x1x2x2x2(item)(this) },
                )
            }
        }
    }
}
