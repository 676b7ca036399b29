/*
 * Shows a date and a time picker side by side and keeps the caller's response string in step with
 * both. Tapping either card opens an Android dialog whose callback writes "M/D/YYYY" or "hh:mm
 * am/pm" into local state. Once both parts are set, DateTimeFormatter joins them into response.
 * Each composition then splits response back into the two displayed values. The cards get a red
 * border whenever errors is non-empty.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import java.util.Date

@Composable
fun DATDateTimeFormItem(
    formItem: FormItem,
    errors: List<DATError>,
    response: MutableState<String>
){
    val mContext = LocalContext.current
    // The calendar supplies the current date and time that the dialogs open on; new dialogs are
    // built on every composition, seeded with these values.
    val mCalendar = Calendar.getInstance()
    val mYear = mCalendar[Calendar.YEAR]
    val mMonth = mCalendar[Calendar.MONTH]
    val mDay = mCalendar[Calendar.DAY_OF_MONTH]
    mCalendar.time = Date()
    val mDate = remember { mutableStateOf( "") }
    // The callback gets a zero-based month, so one is added: picking 5 March 2024 gives month 2
    // and the text "3/5/2024", with no zero padding.
    val mDatePickerDialog = DatePickerDialog(
        mContext,
        R.style.Theme_AppCompat_DayNight_Dialog_Alert,
        { _: DatePicker, mYear1: Int, mMonth1: Int, mDay1: Int ->
            mDate.value = (mMonth1 + 1).toString() + "/" + mDay1 + "/" + mYear1
        }, mYear, mMonth, mDay
    )
    val mHour = mCalendar[Calendar.HOUR_OF_DAY]
    val mMinute = mCalendar[Calendar.MINUTE]
    mCalendar.time = Date()
    val mTime = remember { mutableStateOf( "") }
    // The false argument requests the 12-hour picker, but the callback still receives hour 0–23,
    // which the branches below turn into "hh:mm am/pm".
    val mTimePickerDialog = TimePickerDialog(
        mContext,
        { _, mHour: Int, mMinute: Int ->
            if(mHour > 12){
                mTime.value = String.format("%02d:%02d", mHour-12, mMinute)
                mTime.value = mTime.value + " pm"
            }
            else if(mHour == 12){
                mTime.value = String.format("%02d:%02d", mHour, mMinute)
                mTime.value = mTime.value + " pm"
            }
            else if(mHour == 0){
                mTime.value = String.format("%02d:%02d", 12, mMinute)
                mTime.value = mTime.value + " am"
            }
            else{
                mTime.value = String.format("%02d:%02d", mHour, mMinute)
                mTime.value = mTime.value + " am"
            }
        }, mHour, mMinute, false
    )
    // Response is written only when both parts exist, so picking just a date leaves response as it
    // was.
    if(mDate.value != "" && mTime.value != "")
        response.value = DateTimeFormatter(mDate, mTime)
    // This runs after the write above, so a response set by the caller also fills both cards. The
    // date holds no space, so the first split piece is the whole date.
    if(response.value.isNotEmpty()) {
        mDate.value = response.value.split(" ")[0]
        // The time itself contains a space ("xx:xx am/pm"), so split only at the first one
        mTime.value = response.value.split(" ", limit = 2)[1]
    }

    Row(modifier = Modifier
        .height(50.dp)
        .fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The border only signals that errors exist; no error text is shown here.
        Card(modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .padding(horizontal = 10.dp)
            .clickable { mDatePickerDialog.show() }
            .then(if (errors.isNotEmpty()) Modifier.border(
                0.5.dp,
                Color.Red
            ) else Modifier),) {
            Box(contentAlignment = Alignment.Center) {
                // An empty value shows the "Date:" placeholder instead.
                if (mDate.value != "") {
                    Text(text = mDate.value, fontSize = 15.sp, textAlign = TextAlign.Center)
                }
                else{
                    Text(text = "Date:")
                }
            }
        }
        Spacer(Modifier.fillMaxWidth(.05f))
        Card(modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .padding(horizontal = 10.dp)
            .clickable { mTimePickerDialog.show() }
            .then(if (errors.isNotEmpty()) Modifier.border(
                0.5.dp,
                Color.Red
            ) else Modifier)
        ) {
            Box(contentAlignment = Alignment.Center) {
                if (mTime.value != "") {
                    Text(text = mTime.value, fontSize = 15.sp, textAlign = TextAlign.Center)
                } else {
                    Text(text = "Time:")
                }
            }
        }
    }
}

/**
 * The single space is what the split above depends on: "3/5/2024" and "01:07 pm" give "3/5/2024
 * 01:07 pm".
 */
@Composable
fun DateTimeFormatter(date: MutableState<String>, time: MutableState<String>): String{
    return "${date.value} ${time.value}"
}
