/*
 * Shows a tappable card with the chosen date, or a "Date:" prompt while the answer is empty.
 * Tapping opens a platform date picker that writes its result into the caller's response state.
 * The card gets a thin red border whenever errors is non-empty.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import android.app.DatePickerDialog
import android.widget.DatePicker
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
import com.norvario.core.R
import com.norvario.core.models.DATError
import com.norvario.core.models.FormItem
import java.util.Calendar

/**
 * Date answer (form item type 3), stored as "M/d/yyyy" like the date half of [DATDateTimeFormItem].
 */
@Composable
fun DATDateFormItem(
    formItem: FormItem,
    errors: List<DATError>,
    response: MutableState<String>
) {
    val mContext = LocalContext.current
    // The picker opens on the current date, not on the stored answer. Both the calendar and the
    // dialog are rebuilt on every recomposition.
    val mCalendar = Calendar.getInstance()
    val mDatePickerDialog = DatePickerDialog(
        mContext,
        R.style.Theme_AppCompat_DayNight_Dialog_Alert,
        { _: DatePicker, mYear: Int, mMonth: Int, mDay: Int ->
            response.value = (mMonth + 1).toString() + "/" + mDay + "/" + mYear
        }, mCalendar[Calendar.YEAR], mCalendar[Calendar.MONTH], mCalendar[Calendar.DAY_OF_MONTH]
    )

    Card(modifier = Modifier
        .height(50.dp)
        .fillMaxWidth()
        .padding(horizontal = 10.dp)
        .clickable { mDatePickerDialog.show() }
        .then(if (errors.isNotEmpty()) Modifier.border(0.5.dp, Color.Red) else Modifier)
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = if (response.value != "") response.value else "Date:",
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
