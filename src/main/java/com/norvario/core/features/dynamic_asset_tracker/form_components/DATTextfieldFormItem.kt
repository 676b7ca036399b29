/*
 * Renders one form answer as a text field whose text lives in a caller-owned MutableState, so the
 * parent reads the answer from that state rather than from a return value. Each edit is written
 * straight back into that state. The field gets a red outline whenever the supplied error list is
 * non-empty. Pressing the keyboard's Done action hides the software keyboard.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.norvario.core.models.DATError
import com.norvario.core.models.FormItem

/**
 * The opt-in covers the experimental keyboard-controller API read below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DATTextFieldFormItem(
    formItem: FormItem,
    errors: List<DATError>,
    response: MutableState<String>
) {

    // This can be null when no software keyboard controller is available, which is why onDone uses
    // a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The field is controlled: it only shows new text after onValueChange stores it in response
    // and recomposition reads response.value back.
    TextField(
        value = response.value,
        placeholder = { Text(text = "",) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            // Outline the field in red while it has validation errors
            .then(
                if (errors.isNotEmpty()) Modifier.border(1.dp, Color.Red) else Modifier
            ),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        colors = TextFieldDefaults.textFieldColors(backgroundColor = MaterialTheme.colors.onPrimary),
        onValueChange = {value -> response.value = value}
    )
}

@Composable
fun DevFeedbackPreview() {
}
