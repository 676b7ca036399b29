/*
 * Binds blood pressure log entries into the fragment's list rows. Each row shows the reading,
 * date, time and category, and a category tint. A delete button is shown or hidden by the
 * fragment's deleting flag. Tapping delete copies the row's texts into the fragment's temp fields,
 * removes the first entry in bloodLogItems whose four fields all equal them, and then calls
 * cacheBloodLogs.
 */
package com.norvario.core.features.blood_pressure_checker

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.models.BloodLogItem

import java.util.Vector

/**
 * Adapter for the blood pressure log view.
 *
 * @param fragment the fragment that owns the log.
 * @param activity the context of the adapter.
 * @param recycler the recycler view to display the data.
 * @param data the log entries to display.
 * @param layoutId the layout to display the data.
 */
class BloodPressureFragmentBuildClosure2(
    private val fragment: BloodPressureFragment,
    activity: CoordinatorActivity,
    recycler: RecyclerView,
    data: Vector<BloodLogItem>,
    layoutId: Int,
) : BaseAdapter<BloodPressureFragment.BloodHolder, BloodLogItem>(
    activity,
    recycler,
    data,
    layoutId,
) {

    override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): BloodPressureFragment.BloodHolder =
        BloodPressureFragment.BloodHolder(getView(parent))

    /**
     * Holder, item and each holder view are force-unwrapped, so any of them being null throws
     * NullPointerException.
     */
    override fun onBind(holder: BloodPressureFragment.BloodHolder?, item: BloodLogItem?, position: Int) {
        holder!!.bloodPressure!!.text = item!!.bloodPressure
        holder.bloodDate!!.text = item.bloodDate
        holder.bloodTime!!.text = item.bloodTime
        holder.bloodRate!!.text = item.bloodRate
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        when (fragment.deleting) {
            true -> holder.deleteLogButton!!.visibility = ImageView.VISIBLE
            else -> holder.deleteLogButton!!.visibility = ImageView.GONE
        }

        holder.deleteLogButton!!.setOnClickListener {
            fragment.adapter.notifyDataSetChanged()
            fragment.apply {
                // Matching uses the row's displayed texts, not item; a null view yields the string
                // "null".
                tempDate = holder.bloodDate?.text.toString()
                tempTime = holder.bloodTime?.text.toString()
                tempBloodPressure = holder.bloodPressure?.text.toString()
                tempBloodRate = holder.bloodRate?.text.toString()
                // Remove the first log entry matching the tapped row
                var index = 0
                // index advances in step with the loop, so it is the matched entry's position when
                // removeAt runs; break stops iteration right after removal, so later identical
                // entries stay.
                for (i in bloodLogItems!!) {
                    if (tempDate == i.bloodDate &&
                        tempTime == i.bloodTime &&
                        tempBloodPressure == i.bloodPressure &&
                        tempBloodRate == i.bloodRate
                    ) {
                        bloodLogItems!!.removeAt(index)
                        // Runs only when a match was found.
                        cacheBloodLogs()
                        break
                    }
                    index++
                }
            }
        }
        // Exact string match, including the embedded newline; any other value sets no filter here,
        // so the box keeps whatever filter it already had.
        when(item.bloodRate) {
            "Normal" -> holder.rateColorBox!!.setColorFilter(Color.parseColor("#a6ce39"), PorterDuff.Mode.SRC_ATOP)
            "Elevated" -> holder.rateColorBox!!.setColorFilter(Color.parseColor("#ffec01"), PorterDuff.Mode.SRC_ATOP)
            "High" ->  holder.rateColorBox!!.setColorFilter(Color.parseColor("#ffb601"), PorterDuff.Mode.SRC_ATOP)
            "Stage 2" -> holder.rateColorBox!!.setColorFilter(Color.parseColor("#ba3a02"), PorterDuff.Mode.SRC_ATOP)
            "Hypotension" -> holder.rateColorBox!!.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP)
            "High\nCrisis" -> holder.rateColorBox!!.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP)
    }
    }
}
