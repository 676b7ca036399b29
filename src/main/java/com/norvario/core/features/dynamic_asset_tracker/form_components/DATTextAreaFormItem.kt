/*
 * Edits a free-text answer in a multi-line field at least 120 dp tall, writing every change
 * straight into the caller's response state.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.norvario.core.models.DATError
import com.norvario.core.models.FormItem

/**
 * Multi-line text answer (form item type 1).
 */
@Composable
fun DATTextAreaFormItem(
    formItem: FormItem,
    errors: List<DATError>,
    response: MutableState<String>
) {
    // The field keeps no text of its own. It always shows response.value, so the caller's state is
    // what gets validated and saved.
    TextField(
        value = response.value,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 120.dp)
            .padding(horizontal = 10.dp)
            // Outline the field in red while it has validation errors
            .then(
                if (errors.isNotEmpty()) Modifier.border(1.dp, Color.Red) else Modifier
            ),
        singleLine = false,
        colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.onPrimary),
        onValueChange = { value -> response.value = value }
    )
}
