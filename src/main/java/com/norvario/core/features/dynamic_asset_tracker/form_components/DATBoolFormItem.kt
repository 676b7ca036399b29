/*
 * Shows one checkbox, right-aligned in a padded full-width row and wrapped in a card, keeping its
 * state as text in the shared response state and drawing a red border while any errors are
 * present.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.norvario.core.models.DATError
import com.norvario.core.models.FormItem

@Composable
fun DATBoolFormItem(formItem: FormItem, errors: List<DATError>, response: MutableState<String>) {
    Row(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        Card(modifier = Modifier) {
            // Checked only when the stored text is "true", ignoring case, so an empty or any other
            // value shows unchecked; the change handler is rebuilt only when a different response
            // state object is passed.
            Checkbox(
                checked = response.value.toBoolean(), onCheckedChange = remember(response) {
                    {
                        // Writes "true" or "false" back as text, which toBoolean reads again on
                        // the next recomposition.
                        response.value = it.toString()
                    }
                }, modifier = Modifier
                    .padding(1.dp)
                    .then(
                        if (errors.isNotEmpty()) Modifier.border(0.5.dp, Color.Red) else Modifier
                    )
            )
        }
    }
}
