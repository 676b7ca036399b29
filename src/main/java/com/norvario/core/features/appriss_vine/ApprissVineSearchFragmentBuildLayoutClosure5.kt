/*
 * Binds inmate search results into a RecyclerView. Binding a row near the end of the list may
 * first request the next page. The row then shows the inmate's name, optional ID, custody status,
 * admit date and photo, and a tap opens the detail screen. The adapter reads and changes fragment
 * state (data, inmatesVector, isLoading, page) that parseFeed also uses, so those fields act as
 * the pagination guard between them.
 */
package com.norvario.core.features.appriss_vine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.models.ApprissInmateItem
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Vector
import kotlin.math.ceil

class ApprissVineSearchFragmentBuildLayoutClosure5(private val fragment: ApprissVineSearchFragment,
                           activity: CoordinatorActivity,
                           view: RecyclerView,
                           vector: Vector<ApprissInmateItem>,
                           layoutRes: Int) : BaseAdapter<ApprissVineSearchFragment.InmateViewHolder, ApprissInmateItem>(activity as Context, view, vector, layoutRes) {
    override fun instantiateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ApprissVineSearchFragment.InmateViewHolder {
        return fragment.InmateViewHolder(getView(parent))
    }

    /**
     * Pagination fires when the row five from the end of inmatesVector is bound, no load is
     * running and a next page exists. For example, totalInmates 45 with limit 20 gives ceil(2.25)
     * = 3 pages, so page 2 may load page 3 but page 3 stops. This check runs before the null guard
     * and requires fragment.data to be non-null.
     */
    override fun onBind(
        holder: ApprissVineSearchFragment.InmateViewHolder?,
        item: ApprissInmateItem?,
        position: Int
    ) {
        //Check to see if we should paginate...
        if (fragment.data!!.pagination != null && position == fragment.inmatesVector.size - 5 && !fragment.isLoading &&
            ceil(fragment.data!!.pagination!!.totalInmates.toDouble() / fragment.data!!.pagination!!.limit) >= fragment.page + 1) {
            //Paginate here
            fragment.paginatingView.visibility = View.VISIBLE
            // isLoading is set before parseFeed so further binds do not start a second request.
            // page is advanced first so the new value is already in place when parseFeed(true) is
            // called.
            fragment.isLoading = true
            fragment.page++
            fragment.parseFeed(true)
        }
        if (item == null || holder == null) {
            return
        }
        holder.inmateName.text = item.title
        // Visibility is reset to VISIBLE first because holders are recycled, and an earlier item
        // may have hidden this view.
        holder.inmateID.visibility = View.VISIBLE
        if (item.inmateID == null || fragment.noInmateID) {
            holder.inmateID.visibility = View.GONE
        } else {
            holder.inmateID.text = "Inmate ID: " + item.inmateID
        }
        // Reset for the same recycling reason as the inmate ID.
        holder.status.visibility = View.VISIBLE
        if (item.custodyStatus == null) {
            holder.status.visibility = View.GONE
        } else {
            holder.status.text = "Status: " + item.custodyStatus
        }
        if (item.date == null) {
            holder.admitDate.text = "No date available."
        } else if (Date(item.date!!.sec!!).time.toDouble() == 0.0) {
            holder.admitDate.text = "No date provided."
        } else {
            val calendar: Calendar = Calendar.getInstance()
            // sec holds seconds since the epoch and is scaled to milliseconds. For example,
            // 1000000000 becomes 1000000000000 ms, formatted in the device's default time zone as
            // full English month, day and year.
            calendar.timeInMillis = item.date!!.sec!! * 1000
            val sdf: SimpleDateFormat = SimpleDateFormat("MMMM d, y", Locale.ENGLISH)
            holder.admitDate.text = "Date: " + sdf.format(calendar.time)
        }
        if (!fragment.usePhotos) {
            holder.inmatePhoto.visibility = View.GONE
        } else if (item.images.isEmpty()) {
            // Clearing the image stops a recycled holder from showing the previous inmate's photo.
            Glide.with(fragment.mAct).clear(holder.inmatePhoto)
        } else {
            Glide.with(fragment.mAct).load(item.images[0].small).into(holder.inmatePhoto)
        }
        // The tap passes the item, the whole inmatesVector and the fragment's search settings to
        // the detail fragment; adFeed is forwarded only when extend is true.
        holder.itemView.setOnClickListener{
            fragment.mAct.fragmentCoordinator.newFragment(
                ApprissVineDetailFragment.newInstance(OCVArgs(
                    SerialPair("title", item.title),
                    SerialPair("inmate", item),
                    SerialPair("form", fragment.arguments.get("form")),
                    SerialPair("usePhotos", fragment.usePhotos),
                    SerialPair("useSMS", fragment.useSMS),
                    SerialPair("classic", fragment.classic),
                    SerialPair("apiKey", fragment.apiKey),
                    SerialPair("appID", fragment.arguments.get("appID")),
                    SerialPair("apprissStage", fragment.apprissStage),
                    SerialPair("inmates", fragment.inmatesVector),
                    SerialPair("noVINEDetail", fragment.noVINEDetail),
                    SerialPair("adFeed", if (fragment.extend) fragment.arguments.get("adFeed") else null),
                    SerialPair("extend", fragment.extend),
                    SerialPair("apprissNotificationDetailText", fragment.manageNotificationDetailText),
                    SerialPair("apprissNotificationDetailFeatureID", fragment.manageNotificationDetailFeatureID)
                ), fragment.mAct))
        }
    }
}
