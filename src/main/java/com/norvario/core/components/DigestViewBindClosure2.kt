/*
 * Binds DigestObject entries into card rows of a RecyclerView owned by a DigestView, and opens a
 * detail fragment when a card is tapped. The adapter reads its colour scheme, cell style and form
 * IDs from the DigestView. It uses that view's activity, mAct, for string checks, time text,
 * connectivity, image loading and navigation. BaseAdapter calls instantiateViewHolder to build
 * each holder, onBind to fill it for a position, and inFilter to decide which items match a search
 * string.
 */
package com.norvario.core.components

import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.features.digest.DigestDetailFragment
import com.norvario.core.models.DigestObject
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Vector

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder

/**
 * Keeps the DigestView itself, so each bind reads its current colours and IDs; the other arguments
 * pass straight to BaseAdapter.
 */
class DigestViewBindClosure2(
        private val digestView: DigestView,
        activity: CoordinatorActivity,
        recyclerView: RecyclerView,
        items: Vector<DigestObject>,
        layout: Int
) : BaseAdapter<DigestView.DigestViewHolder, DigestObject>(activity, recyclerView, items, layout) {

    override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): DigestView.DigestViewHolder {
        // The inflated row is wrapped in DigestView.DigestViewHolder, whose title, description,
        // date, origin, image and icon views onBind fills.
        return DigestView.DigestViewHolder(getView(parent))
    }

    override fun onBind(holder: DigestView.DigestViewHolder, item: DigestObject, position: Int) {
        // Setup View Scheme
        if (!digestView.mAct.isNullOrEmpty(digestView.cellTextHex)) {
            // Text colours are applied only when cellTextHex is non-empty; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            holder.title.setTextColor(Color.parseColor(digestView.cellTextHex))
            holder.description.setTextColor(Color.parseColor(digestView.cellTextHex))
            holder.date.setTextColor(Color.parseColor(digestView.cellTextHex))
            holder.origin.setTextColor(Color.parseColor(digestView.cellTextHex))
        }
        // The cast requires the row layout's root to be a CardView, otherwise a ClassCastException
        // is thrown.
        val card = holder.itemView as CardView
        if (!digestView.mAct.isNullOrEmpty(digestView.cellHex))
            card.setCardBackgroundColor(Color.parseColor(digestView.cellHex))

        // Each branch acts only when cellHex is non-empty; "transparent" applies a fixed colour in
        // place of cellHex, while every other value uses cellHex.
        when (digestView.cellType) {
            "normal", "shadow" -> if (!digestView.mAct.isNullOrEmpty(digestView.cellHex))
                card.setCardBackgroundColor(Color.parseColor(digestView.cellHex))
            "transparent" -> if (!digestView.mAct.isNullOrEmpty(digestView.cellHex))
                card.setCardBackgroundColor(Color.parseColor("#38FFFFFF"))
            else -> if (!digestView.mAct.isNullOrEmpty(digestView.cellHex))
                card.setCardBackgroundColor(Color.parseColor(digestView.cellHex))
        }

        // Setup item data
        holder.title.text = item.title
        // The summary is parsed as HTML so its markup renders as styled text; a null or empty
        // summary shows the fallback sentence.
        holder.description.text = if (!digestView.mAct.isNullOrEmpty(item.summary))
            Html.fromHtml(item.summary)
        else
            "No description available."
        val sdf = SimpleDateFormat("MMMM dd, yyyy @ hh:mm aa", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        // Epoch is in seconds
        calendar.timeInMillis = item.epoch!!.toLong() * 1000
        val timeDiff = digestView.mAct.getTimeDifference(calendar.timeInMillis / 1000)
        // The date line joins the relative time text with an English absolute date: month name,
        // day, year, then 12-hour time with an AM/PM marker.
        holder.date.text = timeDiff + " | " + sdf.format(calendar.time)
        // An image is loaded only when at least one exists, a connection is available and the
        // activity is not destroyed; otherwise the image view is hidden so the card collapses
        // around the text.
        if (!item.images.isNullOrEmpty() && digestView.mAct.networkCoordinator.checkInternet() && !digestView.mAct.isDestroyed()) {
            holder.image.visibility = View.VISIBLE
            Glide.with(digestView.mAct)
                    .load(item.images[0].large)
                    .into(holder.image)
        } else {
            holder.image.visibility = View.GONE
        }

        // Types 1 and 6 name the blog, 5 the channel and 4 the calendar; any type other than 1 to
        // 6 leaves the icon and origin text as they were on this bind.
        if (item.type == 1 || item.type == 6) {
            holder.icon
                    .setImageDrawable(ContextCompat.getDrawable(digestView.mAct, R.drawable.androidicon))
            holder.origin.text = "Via " + item.blogTitle
        } else if (item.type == 5) {
            holder.icon
                    .setImageDrawable(ContextCompat.getDrawable(digestView.mAct, R.drawable.androidicon))
            holder.origin.text = "Via " + item.channelTitle
        } else if (item.type == 4) {
            holder.icon
                    .setImageDrawable(MaterialDrawableBuilder.with(digestView.mAct)
                            .setIcon(MaterialDrawableBuilder.IconValue.CALENDAR)
                            .setColor(digestView.resources.getColor(R.color.red))
                            .build())
            holder.origin.text = "Via " + item.calendarTitle
        } else when (item.type) {
            3 -> {
                holder.icon
                        .setImageDrawable(MaterialDrawableBuilder.with(digestView.mAct)
                                .setIcon(MaterialDrawableBuilder.IconValue.FACEBOOK)
                                .setColor(digestView.resources.getColor(R.color.fb_blue))
                                .build())
                holder.origin.text = "Via Facebook"
            }
            2 -> {
                holder.icon
                        .setImageDrawable(MaterialDrawableBuilder.with(digestView.mAct)
                                .setIcon(MaterialDrawableBuilder.IconValue.TWITTER)
                                .setColor(digestView.resources.getColor(R.color.twitter_blue))
                                .build())
                holder.origin.text = "Via Twitter"
            }
        }

        // The listener captures this item and the whole items vector, and passes both to the
        // detail fragment with the DigestView's form IDs.
        holder.itemView.setOnClickListener {
            val frag = DigestDetailFragment.newInstance(OCVArgs(
                    SerialPair("title", "Detail View"),
                    SerialPair("item", item),
                    SerialPair("items", items),
                    SerialPair("formDetailID", digestView.formDetailID),
                    SerialPair("formAutofillFieldID", digestView.formAutofillFieldID),
                    SerialPair("formAnalyticsID", digestView.formAutofillFieldID)), digestView.mAct)

            digestView.mAct.fragmentCoordinator.newFragment(frag)

            // Any OCVDialog is dismissed after the fragment is pushed.
            OCVDialog.dismiss()
        }
    }

    override fun inFilter(item: DigestObject, filter: String): Boolean {
        // Case-insensitive substring match on the title, then on the content only if the title
        // fails. Each field that is checked must be non-null or !! throws. An empty filter matches
        // any item with a non-null title, because every string contains "".
        return item.title!!.toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH)) || item.content!!.toLowerCase(Locale.ENGLISH).contains(filter.toLowerCase(Locale.ENGLISH))
    }

}
