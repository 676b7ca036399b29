/*
 * Shows whether today's wellness check has been completed. onViewInflated fills the next-steps
 * text from the feed passed as "data", then inspects only the first entry of "items". A missing or
 * empty list, an entry from another calendar day, or an entry whose result is true all fall back
 * to noCheckup, while a same-day entry with result false shows its timestamp. newInstance attaches
 * the activity and stores the OCVArgs in the fragment's Bundle under "args".
 */
package com.norvario.core.features.wellness_check

import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.features.wellness_check.WellnessCheckFragment.WellnessCheckItem
import com.norvario.core.models.WellnessCheckFeed
import com.norvario.core.utility.OCVArgs

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Vector

class WellnessCheckStatusFragment : OCVFragment() {
    val wellnessStatus by lazy { findViewById<AppCompatTextView>(R.id.wellness_status_date) }
    val statusSuccess by lazy { findViewById<AppCompatImageView>(R.id.wellness_status_success_image) }
    val nextSteps by lazy {findViewById<AppCompatTextView>(R.id.wellness_status_steps) }
    val statusTitle by lazy {findViewById<AppCompatTextView>(R.id.wellness_status_title) }

    override fun onViewInflated() {
        val data = arguments["data"] as WellnessCheckFeed
        nextSteps.text = Html.fromHtml(data.content!!.wellnessCheckStatus)
        @Suppress("UNCHECKED_CAST") val items = arguments["items"] as Vector<WellnessCheckItem>?
        if (items == null || items.isEmpty()) noCheckup()
        else {
            val item = items[0]
            // Formatting both dates as year-month-day compares calendar days in the default time
            // zone and ignores the time of day.
            val formatter = SimpleDateFormat("yyyyMMdd")
            if (formatter.format(item.date) != formatter.format(Date()))
                noCheckup()
            else {
                if (item.result) noCheckup()
                else { // success
                    // Prints the month name, day and year, then a second line with 12-hour time,
                    // AM/PM marker and time-zone name.
                    val sFormatter = SimpleDateFormat("MMMM dd, yyyy\nhh:mm a z")
                    wellnessStatus.text = sFormatter.format(item.date)
                }
            }
        }
    }

    override fun onClick(v: View?) {}

    /**
     * Switches the screen to the not-completed state by swapping the image, hiding the date line
     * and replacing the title.
     */
    fun noCheckup() {
        statusSuccess.setImageResource(R.drawable.ic_wellness_status_notcompleted)
        wellnessStatus.visibility = View.GONE
        statusTitle.text = "Wellness Check NOT\nCompleted"
    }

    override fun setLayoutID() { layoutID = R.layout.wellness_check_today_status }

    companion object {
        @JvmStatic fun newInstance (args: OCVArgs, activity: CoordinatorActivity) : BaseFragment {
            val fragment = WellnessCheckStatusFragment()
            fragment.setCoordinatorAct(activity)
            val state = Bundle()
            state.putSerializable("args",  args)
            fragment.setArguments(state)
            return fragment
        }
    }
}
