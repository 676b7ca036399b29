/*
 * Binds blog entries into expandable FAQ rows. Each row shows the entry's title and renders its
 * HTML content in the details view. The expanded area and arrow icon are shown or hidden according
 * to the entry's visibility flag. Entries with images get a carousel whose pages load through
 * Glide and open a popup on tap. Tapping a row flips the flag and rebinds it, and binding a row
 * near the end of the list asks the owning fragment for more data.
 */
package com.norvario.core.features.faq

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.models.BlogItem
import com.synnapps.carouselview.ImageListener
import java.util.Vector

class FAQFragmentBindClosure(
    val fragment: FAQFragment,
    act: CoordinatorActivity,
    recycler: RecyclerView,
    entries: Vector<BlogItem>,
    view: Int
) : BaseAdapter<FAQFragment.FAQViewHolder, BlogItem>(act, recycler, entries, view) {
    override fun instantiateViewHolder(parent: ViewGroup?, viewType: Int): FAQFragment.FAQViewHolder {
        return FAQFragment.FAQViewHolder(getView(parent))
    }

    override fun onBind(holder: FAQFragment.FAQViewHolder?, item: BlogItem?, position: Int) {
        holder!!.header!!.text = item!!.title
        holder.details!!.loadDataWithBaseURL(null, item.content!!, "text/html", "utf-8", null)

        holder.expandedView!!.visibility = if (item.visibility) View.VISIBLE else View.GONE

        if (item.visibility) {
            holder.dropdownArrow!!.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.mAct as Context,
                    R.drawable.dropdown_arrow_down_icon
                )
            )
        } else {
            holder.dropdownArrow!!.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.mAct as Context,
                    R.drawable.dropdown_right_arrow_icon
                )
            )
        }

        // Request the next page shortly before the end of the list is reached
        if (position == fragment.blogEntries!!.size - 4) {
            // The check is for equality with size minus four, so it fires for one position only:
            // with 20 entries, binding position 16 calls getLastPosition(16), and later positions
            // do not.
            fragment.getLastPosition(position)
        }

        if (item.images!!.isNotEmpty()) {
            holder.carouselView!!.visibility = View.VISIBLE
            holder.carouselView!!.pageCount = item.images.size
            // The listener looks up images by page index when each page is shown, so pageCount
            // must match item.images.size, which is set just above.
            val imageListener = ImageListener { pos, imageView ->
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(fragment).load(item.images[pos].large).into(imageView)
            }
            holder.carouselView!!.setImageListener(imageListener)
            holder.carouselView!!.setImageClickListener { pos ->
                fragment.showImagePopup(
                    item.images[pos].large ?: error("")
                )
            }
        } else {
            holder.carouselView!!.visibility = View.GONE
        }

        // Flipping the flag and calling notifyItemChanged reruns onBind for this row, which
        // redraws the expanded view and the arrow from the new value.
        holder.itemView.setOnClickListener {
            item.visibility = !item.visibility
            notifyItemChanged(position)
            fragment.scrollToLocation(position)
        }
    }
}
