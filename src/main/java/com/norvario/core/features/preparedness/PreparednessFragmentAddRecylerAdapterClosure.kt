/*
 * Binds blog items to rows of a recycler list owned by a PreparednessFragment, showing each item's
 * title and its first image as a background. BaseAdapter calls instantiateViewHolder to make rows
 * and onBind for each item. Tapping a row opens a page view built from that item, the adapter's
 * whole item list and several of the fragment's arguments.
 */
package com.norvario.core.features.preparedness

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.features.blog.PaginatedBlogFragment
import com.norvario.core.features.page.PageFragment
import com.norvario.core.models.BlogItem
import com.norvario.core.models.OCVItem
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import java.util.Vector

class PreparednessFragmentAddRecylerAdapterClosure(private val fragment: PreparednessFragment, activity: CoordinatorActivity, view: RecyclerView, items: Vector<BlogItem>, resource: Int) : BaseAdapter<PreparednessFragment.PreparednessViewHolder, BlogItem>(activity, view, items, resource) {
    override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): PreparednessFragment.PreparednessViewHolder {
        val item = this.getView(parent)
        return PreparednessFragment.PreparednessViewHolder(item)
    }

    override fun onBind(holder: PreparednessFragment.PreparednessViewHolder, item: BlogItem, position: Int) {
        // Items with null images throw here; an empty list only hides the background.
        val images = item.images!!
        // Rows are recycled, so visibility is reset first; otherwise a row once hidden for an
        // image-less item would stay hidden.
        holder.background!!.visibility = View.VISIBLE
        if (images.isEmpty()) {
            holder.background!!.visibility = View.GONE
        }
        else {
            // Only the first image is shown, using its large variant.
            val builder: RequestBuilder<Drawable?> = Glide.with(fragment.mAct).load(images[0].large)
            builder.into(holder.background!!)
        }
        holder.title!!.text = item.title
        // Open the tapped item in a page view
        holder.itemView.setOnClickListener {
            // The page view receives every item in the adapter, not just the tapped one.
            val newItems = PaginatedBlogFragment.getOCVItems(items)
            val citem = OCVItem(item)
            // "adFeed" is passed only when the fragment's extend flag is true; otherwise it is
            // null.
            val arg = OCVArgs(SerialPair("title", "${fragment.arguments["title"]}"), SerialPair("showTime", false), SerialPair("showDate", false), SerialPair("item", citem), SerialPair("items", newItems), SerialPair("detailButton", fragment.arguments["detailButton"]), SerialPair("showButton", citem.hasButton()), SerialPair("formDetailID", fragment.arguments["formDetailID"]), SerialPair("formAutofillFieldID", fragment.arguments["formAutofillFieldID"]), SerialPair("formAnalyticsID", fragment.arguments["formAnalyticsID"]), SerialPair("adFeed", if (fragment.extend) fragment.arguments["adFeed"] else null), SerialPair("extend", fragment.extend))
            val newFrag: BaseFragment? = PageFragment.newInstance(arg, fragment.mAct)
            fragment.mAct.fragmentCoordinator.newFragment(newFrag)
        }
    }
}
