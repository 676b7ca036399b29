/*
 * Renders a form field as a fixed-height card that shows the current response text and opens a
 * dropdown menu when tapped. Whether the menu is open is held in a remembered MutableState.
 * Tapping the card sets it true and dismissing the menu sets it false. That state object and the
 * response are both passed into the menu content, so option handlers there can change both. A red
 * border appears whenever the error list is non-empty. A sample composable builds a four-option
 * item to exercise the field.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.norvario.core.models.DATError
import com.norvario.core.models.FormItem

@Composable
fun DATDropdownFormItem(formItem: FormItem, errors: List<DATError>, response: MutableState<String>) {
    // The MutableState object itself is kept, not only a delegated var, because the menu content
    // needs a reference it can write to. The delegate below reads and writes the same state.
    val dropdownDroppedState = remember { mutableStateOf(false) }
    var dropdownDropped by dropdownDroppedState

    Card(modifier =  Modifier
        .height(50.dp)
        .fillMaxWidth()
        .padding(horizontal = 10.dp)
        .clickable { dropdownDropped = true }
        .then(
            if (errors.isNotEmpty()) Modifier.border(width = 0.5.dp, color = Color.Red) else
                Modifier
        )
    ) {

        Box(contentAlignment = Alignment.Center) {

            // Shows the raw response value, so an empty response leaves the card blank.
            Text(text = response.value)

            DropdownMenu(
                expanded = dropdownDropped,
                onDismissRequest = { dropdownDropped = false },
                content = { DATDropdownFormItemDATDropdownFormItemClosure2x1x2(response, dropdownDroppedState, formItem)(this) }
            )
        }
    }
}


@Composable
fun testingLainDropdown() {
    val item = FormItem(
        elements = listOf("Let's", "All", "Love", "Lain"),
        fieldID = "sampleField01",
        intOnly = null, max = null, maxLength = null, min = null, minLength = null, multi = null, subtype = null,
        title = "",
        type = 4
    )
    val state = remember { mutableStateOf("") }

    DATDropdownFormItem(formItem = item,
    errors = mutableListOf(),
    response = state
    )
}
