/*
 * Renders a fixed-height, full-width card that shows the current response text. Tapping the card
 * opens a dropdown menu. The menu's content is built by a helper object from the shared response,
 * the open flag, the sub-option list, the feed and the form item, and is invoked with the menu's
 * scope. Any non-empty error list adds a thin red border.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.norvario.core.models.DATError
import com.norvario.core.models.DATSubDropdownOption
import com.norvario.core.models.DynamicAssetTrackerFeed
import com.norvario.core.models.FormItem

@Composable
fun DATDynamicDropdown(
    feed: DynamicAssetTrackerFeed,
    subDropdownList: SnapshotStateList<DATSubDropdownOption>,
    formItem: FormItem,
    errors: List<DATError>,
    response: MutableState<String>
) {
    // The open flag is remembered across recompositions and starts false, so the menu shows only
    // after the card is tapped.
    val expanded = remember { mutableStateOf(false) }

    Card(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth(1f)
            .padding(horizontal = 10.dp)
            .clickable { expanded.value = true }
            .then(if (errors.isNotEmpty()) Modifier.border(0.5.dp, Color.Red) else Modifier)
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The card shows the raw response string, so after a clear, when the value is empty,
            // it has no visible text.
            Text(text = response.value)

            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                content = { DATDynamicDropdownDATDynamicDropdownClosure2x1x2(
                    response,
                    expanded,
                    subDropdownList,
                    feed,
                    formItem
                )(this) }
            )
        }
    }
}
