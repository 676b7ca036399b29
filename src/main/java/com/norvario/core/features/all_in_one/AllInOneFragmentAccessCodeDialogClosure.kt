/*
 * Renders the body of an access-code dialog as a centered column: a title, an instruction line, a
 * single-line text field, and two tappable rows, Submit and Cancel. The field and the dialog's
 * visibility both live in MutableState objects owned by the caller, so edits and dismissal show up
 * wherever those states are read. Submit clears focus and then passes the current text to
 * onSubmit. It leaves showAccessCodeDialog unchanged, so closing after a submit is up to onSubmit.
 * Cancel only sets the dialog type to GONE.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the caller's state and callback, and draws nothing until invoke runs inside a composition.
 */
internal class AllInOneFragmentAccessCodeDialogClosure(
    private val titleText: String,
    private val accessCode: MutableState<String>,
    private val showAccessCodeDialog: MutableState<AccessDialogType>,
    private val onSubmit: (String) -> Unit
) {
    /**
     * The operator form lets an instance be called like a composable function, for example
     * closure(), from another composable.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(titleText, fontWeight = FontWeight.Bold)
            Text(
                "Input your access code below to access your menu not in the list:",
                modifier = Modifier.padding(vertical = 8.dp),
                textAlign = TextAlign.Center
            )
            // The focus manager is read here because CompositionLocals can only be read during
            // composition; the Submit click lambda uses this captured reference later.
            val keyboardController = LocalFocusManager.current
            // The field shows only what accessCode holds, so each keystroke must be written back
            // or typing would not appear. Input is stored as typed, with no trimming, and may be
            // empty. The indicator lines are transparent, so the black rounded border is the only
            // outline.
            TextField(
                value = accessCode.value,
                onValueChange = {
                    accessCode.value = it
                },
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .border(1.dp, Color.Black, RoundedCornerShape(10.dp)),
                label = { Text("Access Code") },
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = MaterialTheme.colors.onPrimary,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                ),
            )
            Divider(color = Color.DarkGray, thickness = 1.dp)
            // clickable comes before padding, so the tap target covers the full-width row, padding
            // included.
            Text(
                text = "Submit",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Focus is cleared before the callback runs, so the field is no longer
                        // focused when onSubmit acts.
                        keyboardController.clearFocus()
                        // The raw current text is passed as is, including an empty string.
                        onSubmit(accessCode.value)
                    }
                    .padding(vertical = 10.dp),
                color = Color(android.graphics.Color.parseColor("#0645AD")),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Divider(color = Color.DarkGray, thickness = 1.dp)
            Text(
                text = "Cancel",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // accessCode is not reset here, so the typed text is still there if the
                        // dialog is opened again.
                        showAccessCodeDialog.value = AccessDialogType.GONE
                    }
                    .padding(vertical = 10.dp),
                color = Color(android.graphics.Color.parseColor("#F64951")),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
