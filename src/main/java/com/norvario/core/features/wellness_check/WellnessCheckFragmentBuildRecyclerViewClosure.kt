/*
 * Fills one list row for each stored wellness check, using the adapter base class, the input
 * vector and the recycled layout id. Each row shows the date, the time, a result text and icon,
 * and a red border on the card when the result is true. Tapping a row opens
 * WellnessCheckDetailFragment with the row's item, the title and the feed. When that detail
 * fragment is popped, the list fragment's onViewInflated runs again, so deletes and note edits
 * made in the detail view show up in the list.
 */
package com.norvario.core.features.wellness_check

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.features.wellness_check.WellnessCheckFragment.WellnessCheckButtonViewHolder
import com.norvario.core.features.wellness_check.WellnessCheckFragment.WellnessCheckItem
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector

class WellnessCheckFragmentBuildRecyclerViewClosure(private val fragment: WellnessCheckFragment,
                                   activity: CoordinatorActivity,
                                   rvFinder: RecyclerView,
                                   input: Vector<WellnessCheckItem>,
                                   recycledId: Int
    )
    : BaseAdapter<WellnessCheckButtonViewHolder, WellnessCheckItem>(
    activity,
    rvFinder,
    input,
    recycledId
    ) {

    /**
     * Wraps the view returned by getView(parent) in the row holder.
     */
    override fun instantiateViewHolder(parent: ViewGroup?, viewType: Int): WellnessCheckButtonViewHolder =
        getView(parent)
            .let { WellnessCheckButtonViewHolder(it) }

    override fun onBind(holder: WellnessCheckButtonViewHolder?, item: WellnessCheckItem?, position: Int) {
        // One timestamp is split in two: the date line shows month, day and year, and the time
        // line shows the hour, minutes and AM/PM.
        val dateFormatter = SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH)
        holder!!.date!!.text = dateFormatter.format(item!!.date)

        val hourFormatter = SimpleDateFormat("h:mm aaa", Locale.ENGLISH)
        holder.time!!.text = hourFormatter.format(item.date)

        // Rows are recycled, so the card's first background is saved under a tag only once, before
        // any red border is applied. Unit stands in when the card has no background, because a
        // null tag would make this branch run again.
        if (holder.card!!.getTag(R.id.wellness_check_item) == null)
            holder.card!!.setTag(R.id.wellness_check_item, holder.card!!.background ?: Unit)
        if (item.result) {
            Glide.with(fragment.mAct).load(R.drawable.ic_wellness_check_healthcare).apply(RequestOptions().fitCenter()).into(holder.image!!)
            holder.result!!.text = "Contact your healthcare provider"

            // Only rows with a true result get the red border.
            holder.card!!.setBackgroundResource(R.drawable.wellness_cardview_border_red)
        } else {
            holder.image!!.setImageResource(R.drawable.ic_wellness_checkmark)
            holder.result!!.text = "No Test Needed"

            // Restores the saved background. When Unit was stored, the as? cast gives null and the
            // background is cleared.
            holder.card!!.background = holder.card!!.getTag(R.id.wellness_check_item) as? Drawable
        }

        // The listener is set again on every bind, so it always opens the item this row currently
        // shows.
        holder.card!!.setOnClickListener {
            with (fragment.mAct) {
                val detailFragment = WellnessCheckDetailFragment.newInstance(
                    OCVArgs(
                        SerialPair("title", this@WellnessCheckFragmentBuildRecyclerViewClosure.fragment.arguments["title"]),
                        SerialPair("item", item as Serializable),
                        SerialPair("feed", this@WellnessCheckFragmentBuildRecyclerViewClosure.fragment.arguments["feed"])
                    ),
                    this
                )
                // When the detail fragment is popped, the list fragment's onViewInflated runs
                // again to redraw the list from its data.
                fragmentCoordinator.addOnFragmentPoppedListener({ this@WellnessCheckFragmentBuildRecyclerViewClosure.fragment.onViewInflated() },
                    detailFragment
                )
                fragmentCoordinator.newFragment(detailFragment)
            }
        }
    }
}
