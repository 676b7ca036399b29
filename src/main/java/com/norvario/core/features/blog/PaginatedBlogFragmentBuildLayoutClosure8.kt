/*
 * Binds blog entries into recycler rows for the paginated blog fragment and opens a detail screen
 * when a row is tapped. onBind reads the fragment's subtypes, its language code and three shared
 * flags. From these it picks the date format, the title and description language, and how the
 * image is shown. It also starts the next page load through the fragment once the bound row is
 * within five of the end. The click listener picks a webview, inmate detail or page fragment and
 * hands it to the activity's fragment coordinator.
 */
package com.norvario.core.features.blog

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.features.inmate_search.InmateDetailFragment
import com.norvario.core.features.page.PageFragment
import com.norvario.core.features.webview.WebviewFragment
import com.norvario.core.models.BlogItem
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.OCVItem
import com.norvario.core.models.SingleDetailButton
import com.norvario.core.models.parseExtra
import com.norvario.core.utility.LanguageManager
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Vector
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

/**
 * The three AtomicReference flags are read on every bind, so changes made through them after
 * construction apply to rows bound later; a null value is treated the same as false.
 */
class PaginatedBlogFragmentBuildLayoutClosure8(
    layoutId: Int,
    private val fragment: PaginatedBlogFragment,
    private val listView: AtomicReference<Boolean?>,
    private val inmates: AtomicReference<Boolean?>,
    private val largeCell: AtomicReference<Boolean?>,
    activity: CoordinatorActivity,
    view: RecyclerView,
    vector: Vector<BlogItem>
) : BaseAdapter<PaginatedBlogFragment.BlogViewHolder, BlogItem>(activity, view, vector, layoutId) {
    /**
     * Wraps the view returned by the base adapter's getView in a BlogViewHolder; viewType is
     * ignored, so every row uses the same holder type.
     */
    override fun instantiateViewHolder(parent: ViewGroup?, viewType: Int): PaginatedBlogFragment.BlogViewHolder {
        return PaginatedBlogFragment.BlogViewHolder(
            getView(parent)
        )
    }

    override fun onBind(holder: PaginatedBlogFragment.BlogViewHolder?, item: BlogItem?, position: Int) {
        // hasDate starts true and is cleared when the noDate subtype is set or the item has no
        // date. Format choice: showDate gives the date only, showTime gives the time only, and
        // otherwise both are shown. The locale comes from the fragment's language code, or
        // Locale.US when that lookup returns null.
        var hasDate = true
        var format = SimpleDateFormat()
        if (fragment.subtypes.contains("noDate")) {
            hasDate = false
        } else if (item!!.date !== null) {
            if (fragment.subtypes.contains("showDate")) {
                format = SimpleDateFormat(
                    "MMMM d, yyyy",
                    LanguageManager.getLanguageFromCode(fragment.languageCode)?.locale ?: Locale.US
                )
            } else if (fragment.subtypes.contains("showTime")) {
                format = SimpleDateFormat(
                    "h:mm aa",
                    LanguageManager.getLanguageFromCode(fragment.languageCode)?.locale ?: Locale.US
                )
            } else {
                format = SimpleDateFormat(
                    "MMMM d, yyyy 'at' h:mm aa",
                    LanguageManager.getLanguageFromCode(fragment.languageCode)?.locale ?: Locale.US
                )
            }
        } else {
            hasDate = false
        }

        // Load the next page when nearing the end of the list
        if (fragment.blogFeed?.pagination !== null && position >= (fragment.blogEntries.size - 5)
            && !fragment.isLoading && fragment.blogFeed!!.pagination!!.next!!) {
            fragment.paginatingView.visibility = View.VISIBLE
            fragment.page += 1
            // An empty search box extends the plain feed; any search text extends the search
            // results instead, with the same incremented page.
            if (fragment.blogSearch.text.toString().count() == 0) {
                fragment.parseFeed(true)
            } else {
                fragment.searchAPICall(true)
            }
        }

        // Uses the translated title for es, fr or it when present; a missing translation, or any
        // other language code, falls back to the item's own title.
        holder!!.title!!.text = when (fragment.languageCode) {
            "es" -> item!!.translation?.es?.title
            "fr" -> item!!.translation?.fr?.title
            "it" -> item!!.translation?.it?.title
            else -> item!!.title
        } ?: item.title

        // Date and description are set only when listView is not true; otherwise the holder's
        // existing text is left as it is.
        if (listView.get() != true) {
            val cal = Calendar.getInstance()
            // INVISIBLE rather than GONE keeps the date's space in the row layout.
            holder.date!!.visibility = if (hasDate) View.VISIBLE else View.INVISIBLE
            if (item.date != null) {
                // The stored date is in seconds and is scaled to milliseconds before formatting:
                // sec 90 becomes 90,000 ms.
                cal.timeInMillis = (item.date!!.sec!! * 1000L)
                holder.date!!.text = format.format(cal.time)
            }
            // Inmate rows get no description. Other rows convert HTML content to plain text,
            // preferring the es, fr or it translation when present and falling back to the item's
            // own content; null content leaves the text null.
            if (inmates.get() != true) {
                holder.description!!.text = when (fragment.languageCode) {
                    "es" -> item.translation?.es?.content?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }
                    "fr" -> item.translation?.fr?.content?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }
                    "it" -> item.translation?.it?.content?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }
                    else -> null
                } ?: item.content?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }
            }
        }

        val images = item.images!!
        // Visibility is reset to VISIBLE first because a recycled holder may still be GONE from an
        // earlier bind; the branches below hide it again where needed.
        holder.image!!.visibility = View.VISIBLE
        holder.image!!.scaleType = fragment.cellAspect
        // Branch order matters: the noImages and imagesDetail subtypes hide the image even when
        // inmates or largeCell is set.
        if (fragment.subtypes.contains("noImages") || fragment.subtypes.contains("imagesDetail")) {
            holder.image!!.visibility = View.GONE
        } else if (images.isEmpty() && inmates.get() == true){
            val glideRequestBuilder = Glide.with(fragment).load(R.drawable.placeholder)
            glideRequestBuilder.into(holder.image!!)
        } else if (largeCell.get() == true) {
            if (images.isEmpty()) {
                val glideRequestBuilder =
                    Glide.with(fragment).load(ContextCompat.getDrawable(fragment.mAct, R.drawable.androidicon))
                glideRequestBuilder.into(holder.image!!)
            } else {
                val glideRequestBuilder = Glide.with(fragment).load(images[0].small)
                glideRequestBuilder.into(holder.image!!)
            }
        } else {
            // Standard cells hide the image when the item has none.
            if (images.isEmpty()) {
                holder.image!!.visibility = View.GONE
            } else {
                val glideRequestBuilder = Glide.with(fragment).load(images[0].small)
                glideRequestBuilder.into(holder.image!!)
            }

        }

        // clipToOutline makes the image drawing follow its view's outline, so shapes such as
        // rounded backgrounds also clip the loaded picture.
        holder.image!!.clipToOutline = true

        holder.itemView.setOnClickListener {
            // These two fragment flags are set on every tap, before the link is resolved or a
            // screen is chosen.
            fragment.parseOnResume = true
            fragment.disableTextChangeEvents = true
            // With the rtjb subtype the item's link field is used directly. Otherwise the link
            // comes from the extra data, which is round-tripped through JSONObject and parsed by
            // parseExtra; any exception there yields a null link.
            val link = if (fragment.subtypes.contains("rtjb")) {
                item.link
            } else {
                try {
                    val extra = JSONObject(item.extra.toString()).toString()
                    parseExtra(extra)?.link
                } catch (e: Exception) {
                    null
                }
            }
            val ocvItem = OCVItem(item)
            // detailButton and detailButtons come from the fragment arguments and are forwarded to
            // the inmate or page detail screen, not to the web view.
            var button = fragment.arguments.get("detailButton") as SingleDetailButton?
            var buttons = fragment.arguments.get("detailButtons") as List<*>?
            val vineLinkButton = if (fragment.subtypes.contains("vineLinkButton")) {
                FeatureObject().apply {
                    title = "Notify Me of Status Change"
                    analyticsName = "vineLinkDetailButton"
                    type = "6"
                    subtypes = ArrayList(listOf("external"))
                    backgroundHex = fragment.arguments.get("primaryHex") as String
                    textHex = fragment.mAct.contrastColorHex
                    url = "http://www.vinelink.com/vinelink/servlet/SubjectSearch?siteID= " + item.siteID + "&agency=" + item.agencyID + "&offenderID=" + item.offenderID
                }
            } else {
                null
            }
            // A web view is used only when the webviewDetail subtype is set and a link was found;
            // a null link falls through to the inmate or page branches.
            val fragmentToOpen = if (fragment.subtypes.contains("webviewDetail") && (link != null)) {
                // Links ending in .pdf are wrapped in a hosted document viewer URL so the web view
                // can display them; in every branch adFeed is passed only when extend is true.
                if (link.endsWith(".pdf")) {
                    WebviewFragment.newInstance(
                        OCVArgs(
                            SerialPair("title", item.title),
                            SerialPair("link", "https://docs.google.com/gview?url=$link"),
                            SerialPair("adFeed", if (fragment.extend) fragment.arguments.get("adFeed") else null),
                            SerialPair("extend", fragment.extend)
                        ),
                        fragment.mAct
                    )
                } else {
                    WebviewFragment.newInstance(
                        OCVArgs(
                            SerialPair("title", item.title),
                            SerialPair("link", link),
                            SerialPair("adFeed", if (fragment.extend) fragment.arguments.get("adFeed") else null),
                            SerialPair("extend", fragment.extend)
                        ),
                        fragment.mAct
                    )
                    }
                } else if (fragment.subtypes.contains("inmateCell") || fragment.subtypes.contains("inmateDetail")) {
                    // Inmate detail gets the tapped item plus the fragment's full item list, the
                    // form and formDetailID arguments, and an apiKey read from string resources.
                    InmateDetailFragment.newInstance(
                        fragment.mAct,
                        OCVArgs(
                            SerialPair("title", item.title),
                            SerialPair("inmate", ocvItem),
                            SerialPair("form", fragment.arguments.get("form")),
                            SerialPair("subtypes", fragment.subtypes),
                            SerialPair("detailButton", button),
                            SerialPair("vineLinkButton", vineLinkButton),
                            SerialPair("showButton", ocvItem.hasButton()),
                            SerialPair("formDetailID", fragment.arguments.get("formDetailID")),
                            SerialPair("apiKey", fragment.resources.getString(R.string.aws_api_key)),
                            SerialPair("inmates", fragment.ocvItems),
                            SerialPair("adFeed", if (fragment.extend) fragment.arguments.get("adFeed") else null),
                            SerialPair("extend", fragment.extend)
                        )
                    )
                } else {
                    // Default detail page: showTime is true unless the showDate subtype is set,
                    // and showDate carries the hasDate value worked out when this row was bound.
                    PageFragment.newInstance(
                        OCVArgs(
                            SerialPair("title", fragment.arguments.get("title").toString()),
                            SerialPair("showTime", !fragment.subtypes.contains("showDate")),
                            SerialPair("showDate", hasDate),
                            SerialPair("subtypes", fragment.subtypes),
                            SerialPair("item", ocvItem),
                            SerialPair("items", fragment.ocvItems),
                            SerialPair("language", fragment.languageCode),
                            SerialPair("detailButton", button),
                            SerialPair("detailButtons", buttons as Serializable?),
                            SerialPair("vineLinkButton", vineLinkButton),
                            SerialPair("showButton", ocvItem.hasButton()),
                            SerialPair("formDetailID", fragment.arguments.get("formDetailID")),
                            SerialPair("adFeed", if (fragment.extend) fragment.arguments.get("adFeed") else null),
                            SerialPair("extend", fragment.extend)
                        ),
                        fragment.mAct
                    )
                }
        // The chosen fragment is handed to the activity's fragment coordinator, which performs the
        // navigation.
        fragment.mAct.fragmentCoordinator.newFragment(fragmentToOpen)
        }
    }
}
