/*
 * A RecyclerView adapter for the news blog list that gives each position a large, medium or small
 * article layout based on the fragment's subtypes. It inflates the matching holder and binds
 * image, title, description, relative time and a click that opens the article page.
 * getItemViewType drives both instantiateViewHolder and the image choice in onBind. Binding near
 * the end of the list asks the fragment for the next feed page, so the adapter shares the
 * fragment's page counter, parsing flag, pagination and search text.
 */
package com.norvario.core.features.blog

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.features.page.PageFragment
import com.norvario.core.models.OCVItem
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

import java.util.Vector

class NewsBlogFragmentBuildLayoutClosure2(
    private val blogFragment: NewsBlogFragment, private val darkness: Double,
    private val primaryHex: Int, activity: CoordinatorActivity,
    view: RecyclerView, items: Vector<OCVItem>, columns: Int
) : BaseAdapter<NewsBlogFragment.BlogViewHolder, OCVItem>(
    activity, view, items, columns
) {
    /**
     * Both subtype checks dereference subtypes with !!, so it must be set before the list asks for
     * view types.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // Layout 2 puts one large item first and makes every other item small.
            blogFragment.subtypes!!.contains("newsLayout2") -> when (position) {
                0 -> NewsBlogFragment.ViewType.LARGE.ordinal
                else -> NewsBlogFragment.ViewType.SMALL.ordinal
            }
            // newsLayout2 is checked first, so if both subtypes are present, layout 2 wins.
            blogFragment.subtypes!!.contains("newsLayout3") -> when {
                // In layout 3, positions 1 and 2 are small and position 3 onward is medium, e.g.
                // position 2 gives SMALL.
                position == 0 -> NewsBlogFragment.ViewType.LARGE.ordinal
                position <= 2 -> NewsBlogFragment.ViewType.SMALL.ordinal
                else -> NewsBlogFragment.ViewType.MEDIUM.ordinal
            }
            else -> when {
                // In the default layout, positions 1 and 2 are medium and the rest are small.
                position == 0 -> NewsBlogFragment.ViewType.LARGE.ordinal
                position <= 2 -> NewsBlogFragment.ViewType.MEDIUM.ordinal
                else -> NewsBlogFragment.ViewType.SMALL.ordinal
            }
        }
    }
    protected override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): NewsBlogFragment.BlogViewHolder {
        return when (viewType) {
            // Raw viewType 0 inflates the large layout, 1 the medium one, and any other value the
            // small one.
            0 -> NewsBlogFragment.BlogViewHolder(
                LayoutInflater.from(blogFragment.mAct)
                    .inflate(R.layout.news_blog_article_large, parent, false),
            )
            1 -> {
                val mainView =
                    LayoutInflater.from(blogFragment.mAct)
                    .inflate(R.layout.news_blog_article_medium, parent, false)
                        // Medium items take half the parent's width, so two fit side by side, e.g.
                        // a 1080 px parent gives 540 px items.
                        mainView.layoutParams.width = (parent.width * 0.5).toInt()
                NewsBlogFragment.BlogViewHolder(
                    mainView,
                )
            }
            else -> NewsBlogFragment.BlogViewHolder(
                LayoutInflater.from(blogFragment.mAct)
                    .inflate(R.layout.news_blog_article_small, parent, false),
            )
        }
    }

    override fun onBind(holder: NewsBlogFragment.BlogViewHolder, item: OCVItem, position: Int) {
        holder.itemView.setOnClickListener {
            // Tapping an item pushes a PageFragment with the item and its title. The detail button
            // comes from this fragment's arguments, and the button shows only when the item has
            // one.
            blogFragment.mAct.fragmentCoordinator.newFragment(
                PageFragment.newInstance(
                    OCVArgs(
                        SerialPair("title", item.title),
                        SerialPair("item", item),
                        SerialPair("detailButton", blogFragment.arguments["detailButton"]),
                        SerialPair("showButton", item.hasButton()),
                        SerialPair("showTime", true),
                        SerialPair("showDate", true),
                        SerialPair("newsLayout", true),
                    ),
                    blogFragment.mAct
                )
            )
        }

        // Loads the next page once a bound position falls within the last five items, e.g.
        // position 15 or later of 20. This happens only if no parse is running, pagination reports
        // a next page and no search is active.
        if (blogFragment.blogFeed!!.pagination != null && position >= items.size - 5 && !blogFragment.parsing!! && blogFragment.blogFeed!!.pagination!!.next!! && blogFragment.searchText.isEmpty()) {
            // The page is incremented before parseFeed, so the request uses the new page number.
            blogFragment.page += 1
            blogFragment.parseFeed(blogFragment.page.toString(), true)
        }

        // Fixed thumbnail size for small items
        holder.image!!.clipToOutline = true
        var options = RequestOptions()
        // Only view type 2 gets the fixed 110 by 130 dp size; other types keep Glide's default
        // sizing.
        if (getItemViewType(position) == 2) {
            options = options.override(
                blogFragment.mAct.getDP(110),
                blogFragment.mAct.getDP(130)
            )
        }

        // Main image
        if (item.imageUrls.isEmpty()) {
            // Items without images show the splash drawable instead.
            Glide.with(blogFragment).load(
                ResourcesCompat.getDrawable(
                    blogFragment.resources, R.drawable.splashImage,
                    blogFragment.mAct.theme
                )
            ).apply(options).into(
                holder.image!!
            )
        } else if (getItemViewType(position) == 0) {
            // Type 0 loads the full first image without the size override, while the other types
            // load the first thumbnail. first() throws if thumbUrls is empty.
            Glide.with(blogFragment).load(item.imageUrls.first())
                .into(holder.image!!)
        } else {
            Glide.with(blogFragment).load(item.thumbUrls.first()).apply(options)
                .into(holder.image!!)
        }

        // All the text stuff
        holder.description!!.text =
            Html.fromHtml(item.description)

        holder.title!!.text = item.title
        // The primary colour is applied to the title only when darkness is above 0.5; otherwise
        // the layout's colour stays.
        if (darkness > .5) holder.title!!.setTextColor(primaryHex)
        holder.title!!.typeface = ResourcesCompat.getFont(blogFragment.context!!, R.font.lato_black)
        holder.description!!.typeface = ResourcesCompat.getFont(blogFragment.context!!, R.font.lato_light)

        holder.timestamp!!.typeface = ResourcesCompat.getFont(blogFragment.context!!, R.font.lato_bold)

        // getTimeDifference is given seconds, so the epoch milliseconds are divided by 1000.
        var timestamp =
            blogFragment.mAct.getTimeDifference(item.date.timeInMillis / 1000)
        // Appends " ago" unless the text ends in "now", e.g. "5 minutes" becomes "5 minutes ago".
        timestamp += if (timestamp.endsWith("now")) "" else " ago"
        holder.timestamp!!.text = timestamp
    }
}
