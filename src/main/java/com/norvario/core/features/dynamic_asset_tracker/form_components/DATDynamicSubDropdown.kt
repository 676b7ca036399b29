package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.norvario.core.models.DATError
import com.norvario.core.models.DATSubDropdownOption
import com.norvario.core.models.FormItem

/**
 * This is a dynamic sub dropdown composable. Each option is rendered by its title.
 *
 * If the response value matches anything in the options list then the response will remain. Else, it'll
 * get reset to blank.
 *
 * @param optionsList The options to be dropped down when it is clicked on
 * @param formItem The form item related to this dropdown
 * @param errors Any errors related to this dropdown (issue or error)
 * @param response The current user response for this dropdown.
 */
@Composable
fun DATDynamicSubDropdown(
    optionsList: SnapshotStateList<DATSubDropdownOption>,
    formItem: FormItem,
    errors: List<DATError>,
    response: MutableState<String>
) {
    // Remembered so the menu stays open or closed across recompositions, and starts closed.
    var dropdownDropped by remember { mutableStateOf(false) }
    // Runs on every recomposition, so a response that matches no option title is cleared as soon
    // as the options change. With an empty options list, any response is cleared.
    val found = optionsList.any { it.title == response.value }
    if (!found) {
        response.value = ""
    }
    Card(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth(1f)
            .padding(horizontal = 10.dp, vertical = 0.dp)
            .clickable {
                dropdownDropped = true
            }
            .then(
                if (errors.isNotEmpty()) {
                    // Any error in the list, of whatever kind, gives the same thin red border.
                    Modifier.border(0.5.dp, Color.Red)
                } else {
                    Modifier
                }
            ),
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Any currently selected option
            Text(response.value)

            // All dropdown options
            DropdownMenu(
                expanded = dropdownDropped,
                onDismissRequest = { dropdownDropped = false }
            ) {

                // Blank item
                if (response.value.isEmpty()) {
                    // The blank entry is shown only while nothing is selected. Once a title is
                    // chosen, the menu offers no way back to blank.
                    DropdownMenuItem(onClick = {
                        response.value = ""
                        dropdownDropped = false
                    }) {

                    }
                }

                // Options are matched and stored by title alone, so two options with the same
                // title select the same response.
                optionsList.forEach { dropdownOption ->
                    DropdownMenuItem(onClick = {
                        response.value = dropdownOption.title

                        dropdownDropped = false
                    }) {
                        Text(dropdownOption.title)
                    }
                }
            }
        }
    }
}
