/*
 * Shows a tappable card with the chosen time, or a "Time:" prompt while the answer is empty.
 * Tapping opens a 12-hour platform time picker whose result is written into the caller's response
 * state. A thin red border marks the card while errors is non-empty.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import android.app.TimePickerDialog
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvario.core.models.DATError
import com.norvario.core.models.FormItem
import java.util.Calendar

/**
 * Time answer (form item type 2), stored as "hh:mm am|pm" like the time half of [DATDateTimeFormItem].
 */
@Composable
fun DATTimePickerFormItem(
    formItem: FormItem,
    errors: List<DATError>,
    response: MutableState<String>
) {
    val mContext = LocalContext.current
    // The picker opens at the current time, not at the stored answer, and the dialog is rebuilt on
    // each recomposition.
    val mCalendar = Calendar.getInstance()
    val mTimePickerDialog = TimePickerDialog(
        mContext,
        { _, mHour: Int, mMinute: Int ->
            response.value = String.format(
                "%02d:%02d %s", if (mHour % 12 == 0) 12 else mHour % 12, mMinute, if (mHour < 12) "am" else "pm"
            )
        }, mCalendar[Calendar.HOUR_OF_DAY], mCalendar[Calendar.MINUTE], false
    )

    Card(modifier = Modifier
        .height(50.dp)
        .fillMaxWidth()
        .padding(horizontal = 10.dp)
        .clickable { mTimePickerDialog.show() }
        .then(if (errors.isNotEmpty()) Modifier.border(0.5.dp, Color.Red) else Modifier)
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = if (response.value != "") response.value else "Time:",
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
