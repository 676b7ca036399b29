/*
 * Draws a card with one row per entry of the form item's elements, each pairing a radio button
 * with its label. The selected answer is held only as the label string in the caller's response
 * state, which clicks overwrite. A preview composable feeds it a sample item and a remembered
 * state.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norvario.core.components.BasicSpacer
import com.norvario.core.models.DATError
import com.norvario.core.models.FormItem

@Composable
@Suppress("DuplicatedCode")
fun DATRadioButtonsFormItem(formItem: FormItem, errors : List<DATError>, response: MutableState<String>)
{
    val globalMutableScope = remember { mutableStateOf("") }
    Card(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(horizontal = 10.dp)
    ){

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The elements list must be non-null or the !! throws; an empty list renders an empty
            // card.
            formItem.elements!!.forEach {radioButton ->
                Row(
                    modifier = Modifier.fillMaxWidth(1.0f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection is by string equality, so rows with identical labels are selected
                    // together; a click recomposes every row against the new value.
                    RadioButton(
                        selected = radioButton == response.value,
                        onClick = { response.value = radioButton }
                    )
                    BasicSpacer(10)
                    Text(text = radioButton)
                }
            }
        }
    }
}

@Composable
@Preview
fun testingLainRadioButtonsInTheWired(){
    // Sample data for the preview; the composable reads only this item's elements.
    val rb = FormItem(
        listOf(
            "Let's",
            "All",
            "Love",
            "Lain"
        ),
        "rDuke04",
        null,
        null,
        null,
        null,
        null,
        null,
        1,
        null,
        "Lain Iwakura",
        4
    )
    // Remembered so a clicked choice survives recomposition of the preview; the error list passed
    // below is empty.
    val response = remember { mutableStateOf("") }
    DATRadioButtonsFormItem(
        rb,
        arrayListOf(),
        response
    )
}
