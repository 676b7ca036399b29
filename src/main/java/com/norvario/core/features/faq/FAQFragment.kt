/*
 * Shows a searchable, paginated list of blog entries fetched over HTTP, with a cached fallback and
 * a full-screen image popup. onViewInflated reads the subtypes and feed arguments, derives type
 * and sort, and starts parseFeed for page 1. receive decodes the JSON into blogFeed, then either
 * replaces or appends to blogEntries before bind builds a new adapter. Submitted search text goes
 * to searchAPICall, while getLastPosition requests the next page only when no search text is set
 * and the last response reported more pages. canPaginate is cleared while a feed request is
 * pending, so getLastPosition cannot start a second page load meanwhile.
 */
package com.norvario.core.features.faq

import android.app.Dialog
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.error.OCVLog
import com.norvario.core.models.AnyBlogExtraMoshiAdapter
import com.norvario.core.models.BlogFeed
import com.norvario.core.models.BlogItem
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.OCVSnackbarPackage
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.synnapps.carouselview.CarouselView
import java.util.Vector

/**
 * Needed for the casts of argument values and cached content to generic types such as
 * ArrayList<String> and Vector<BlogItem>.
 */
@Suppress("UNCHECKED_CAST")
class FAQFragment : OCVFragment() {
    override fun setLayoutID() {
        layoutID = R.layout.faq_frag
    }

    //Dynamic
    private val paginatedBlogRoute = "https://blogapi.appmaker.example/prod/paginatedBlog/"
    private val paginatedSearchRoute ="https://blogapi.appmaker.example/prod/search/"

    //UI
    private lateinit var recyclerView: RecyclerView
    /**
     * These lazy lookups resolve on first access, so they may only be touched after the layout has
     * been inflated.
     */
    private val paginatingView by lazy { findViewById<ProgressBar>(R.id.pagination_loading) }
    private val noResultsTV by lazy { findViewById<TextView>(R.id.noResultsTV) }
    private val noEntries by lazy { findViewById<ImageView>(R.id.no_entries)}
    /**
     * Null until the first load or cache read succeeds; onViewInflated uses null to choose between
     * fetching and simply rebinding.
     */
    var blogEntries: Vector<BlogItem>? = null
    /**
     * Last decoded response; its pagination.next flag decides whether getLastPosition may load
     * another page.
     */
    var blogFeed: BlogFeed? = null
    private var recyclerAdapter: BaseAdapter<FAQViewHolder, BlogItem>? = null
    /**
     * Holds the position passed to the getLastPosition call that started the latest page load.
     */
    var lastPos = 0
    private var feed: String? = null
    /**
     * Replaced by getBlogType in onViewInflated; it is sent with !!, so it must not be null when a
     * request is built.
     */
    var type: String? = ""
    private var subtypes = arrayListOf<String>()
    /**
     * One-based page counter, reset to 1 on every editor action and incremented before each
     * follow-up page load.
     */
    var page = 1
    var canPaginate = true
    /**
     * Non-empty only while search results are shown; parseFeed clears it for non-pagination loads,
     * which re-enables paging.
     */
    var searchText = ""
    private var blogKey = ""
    /**
     * Holds "normal" only until onViewInflated replaces it with one of the mapped sort keys.
     */
    private var sort = "normal"

    /**
     * Wires the list and search field, then either fetches page 1 or rebinds entries kept from an
     * earlier view.
     */
    override fun onViewInflated() {
        mAct.startLoading()
        recyclerView = findViewById(R.id.faq_rv)
        val layoutManager = LinearLayoutManager(mAct)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        val search = findViewById<EditText>(R.id.search)
        findViewById<View>(R.id.searchBar).setBackgroundColor(mAct.getNavBarColor())

        subtypes = arguments["subtypes"] as ArrayList<String>
        when {
            // The "noSearch" subtype hides the whole search container, leaving only the list.
            subtypes.contains("noSearch") -> findViewById<FrameLayout>(R.id.cellSearcher).visibility = GONE
        }
        feed = arguments["feed"] as String?
        type = getBlogType()
        // The first matching flag wins: subtypes ["alphaZA", "dateAsc"] give "dateAsc", and with
        // no flag the sort is "dateDesc".
        sort = when {
            subtypes.contains("dateAsc") -> "dateAsc"
            subtypes.contains("alphaAZ") -> "nameAZ"
            subtypes.contains("alphaZA") -> "nameZA"
            subtypes.contains("random") -> "rand"
            else -> "dateDesc"
        }

        search.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The lambda returns true, so every editor action is consumed here.
        search.setOnEditorActionListener{_, actionId, event ->
            noResultsTV.visibility = GONE
            page = 1

            //reload the full feed whenever the search field is empty
            if (search.text.toString().trim().isEmpty()){
                paginatingView.visibility = VISIBLE
                parseFeed(page.toString(), false)
            }

            //search when user submits the query
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                mAct.hideKeyboard()

                if (search.text.toString().trim().isEmpty()){
                    paginatingView.visibility = VISIBLE
                    parseFeed(page.toString(), false)
                } else {
                    // The untrimmed text is kept for the no-results message, while the trimmed
                    // text is sent as the query.
                    searchText = search.text.toString()
                    searchAPICall(searchText.trim())
                }
            }
            true
        }

        // When the fragment's view is recreated with entries still in memory, they are rebound
        // without a network call.
        if (blogEntries == null){
            paginatingView.visibility = VISIBLE
            parseFeed(page.toString(), false)
        } else { bind(false) }
    }

    /**
     * "rtjb" takes precedence over "integration" when both flags are present.
     */
    private fun getBlogType(): String {
        return when {
            subtypes.contains("rtjb") -> "rtjb"
            subtypes.contains("integration") -> "integration"
            else -> "normal"
        }
    }

    /**
     * With pagination false the response replaces blogEntries and bind runs; with true it is
     * appended to the existing list and adapter.
     */
    fun parseFeed(page: String, pagination: Boolean) {
        canPaginate = false
        if (!pagination) searchText = ""
        // The key is cut from the feed URL, for example ".../blog_faq.json" gives "blog_faq" and
        // ".../help.json" gives "help".
        blogKey = when {
            feed!!.contains("blog_") ->
                feed!!.substring(feed!!.indexOf("blog_"), feed!!.indexOf(".json"))
            feed!!.contains(".json") ->
                feed!!.substring(feed!!.lastIndexOf("/") + 1, feed!!.indexOf(".json"))
            else -> feed!!.substring(feed!!.lastIndexOf("/") + 1)
        }

        // First match wins: ["limit50", "random"] gives 50, "random" alone gives 250, and no flag
        // gives 25.
        paginationLimit = when {
            subtypes.contains("limit10") -> 10
            subtypes.contains("limit50") -> 50
            subtypes.contains("limit100") -> 100
            subtypes.contains("random") -> 250
                else -> 25
        }

        val queryParams = arrayListOf(
            Pair("blogKey", blogKey),
            Pair("limit", paginationLimit.toString()),
            Pair("sort", sort),
            Pair("type", type!!),
            Pair("page", page))

        mAct.apiCoordinator.GET (
            paginatedBlogRoute,
            object : ReturnDelegate<String> {
                override fun receive(value: String?) {
                    // An empty body is routed into the same cache fallback as a failed download.
                    if (value == null) { error("No content"); return }
                    blogFeed = value.getBlogFeed()
                    canPaginate = true

                    //Runs on UI...
                    mAct.runOnUiThread{
                        if (pagination){
                            // Appending requires blogEntries and recyclerAdapter to exist already
                            // from an earlier non-pagination load.
                            blogEntries!!.addAll(blogFeed!!.entries)
                            recyclerAdapter!!.items = blogEntries
                            paginatingView.visibility = GONE
                            mAct.stopLoading()
                        } else  {
                            blogEntries = Vector(blogFeed!!.entries)
                            bind(false)
                            mAct.stopLoading()
                        }
                        // The whole accumulated list is cached under "faq" and the feed, so the
                        // fallback restores every page loaded so far.
                        mAct.transactionCoordinator.cache("faq", feed, blogEntries)
                    }
                }

                // Falls back to the cached entries when the download fails
                override fun error(error: String) {
                    canPaginate = true
                    mAct.runOnUiThread{
                        // Any exception here, such as a missing cache entry or one of another
                        // type, leads to the empty state below.
                        try {
                            blogEntries = mAct.transactionCoordinator
                                .load("faq", feed) as Vector<BlogItem>
                            mAct.showCacheMessage()
                            mAct.displayToast("You are viewing cached content because we were unable to download the latest content.")
                            bind(false)
                        } catch (e: Exception) {
                            OCVLog.d("OCV - Caching Error", "No cache for $header")
                            noEntries.visibility = VISIBLE
                            mAct.stopLoading()
                            paginatingView.visibility = GONE
                            mAct.displaySnackbar("Nothing to display. Would you like to try to refresh the page?",
                                OCVSnackbarPackage(
                                    "Refresh",
                                    { parseFeed(page, pagination) },
                                    {}))
                        }
                    }
                }
            },
            Pair("x-api-key", resources.getString(R.string.aws_api_key)),
            queryParams,
            arguments["appID"] as String?)
    }

    /**
     * Recomputed on each parseFeed call; searchAPICall sends whatever value the last feed load
     * set.
     */
    var paginationLimit = 25
    /**
     * Queries the search endpoint with the current blogKey, type and sort, and replaces
     * blogEntries with the results.
     */
    private fun searchAPICall(query: String) {
        canPaginate = false
        paginatingView.visibility = VISIBLE

        val queryParams = arrayListOf(
            Pair("blogKey", blogKey),
            Pair("q", query),
            Pair("type", type!!),
            Pair("limit", paginationLimit.toString()),
            Pair("sort", sort),
            Pair("titleonly", subtypes.contains("searchQ").toString()),
            Pair("page", page.toString()),
            Pair("translation", "default"))

       mAct.apiCoordinator.GET(
           paginatedSearchRoute,
           object : ReturnDelegate<String> {
               override fun receive(value: String?) {
                   // Paging stays off after this anyway, because getLastPosition also requires
                   // searchText to be empty.
                   canPaginate = true
                   if (value == null) { error("No content"); return }

                   blogFeed = value.getBlogFeed()
                   // Search results replace the list and, unlike feed loads, are not cached.
                   blogEntries = Vector(blogFeed!!.entries)
                   mAct.runOnUiThread{ bind(true) }
               }

               override fun error(error: String) {
                   canPaginate = true
                   noEntries.visibility = VISIBLE
                   mAct.stopLoading()
                   paginatingView.visibility = GONE
                   mAct.displaySnackbar("Nothing to display. Would you like to try to refresh the page?",
                       OCVSnackbarPackage("Refresh", { searchAPICall(query) }, null))
                   OCVLog.e("OCV - Critical Error", error)
               }
           },
           Pair("x-api-key", resources.getString(R.string.aws_api_key)),
           queryParams,
           arguments["appID"] as String?)
    }

    /**
     * Toggles the no-results text and empty image, then builds a new adapter over blogEntries on
     * every call.
     */
    fun bind(isSearching: Boolean) {
        if (isSearching) { // add "no results" bc we're searching
            if (blogEntries!!.isEmpty()) {
                // The message is shown only for an empty search result; an empty plain feed shows
                // just the image.
                noResultsTV.text =  "No results for: \"$searchText\""
                noResultsTV.visibility = VISIBLE
                noEntries.visibility = VISIBLE
            } else {
                noResultsTV.visibility = GONE
                noEntries.visibility = GONE
            } // else we are not searching
        } else {
            if (blogEntries!!.isEmpty()) {
                noResultsTV.visibility = GONE
                noEntries.visibility = VISIBLE
            } else {
               noResultsTV.visibility = GONE
                noEntries.visibility = GONE
            }
        }

        recyclerAdapter = FAQFragmentBindClosure(
            this,
            mAct,
            recyclerView,
            blogEntries!!,
            R.layout.single_item_expanded_list,
            )

        paginatingView.visibility = GONE
        recyclerAdapter!!.notifyDataSetChanged()
    }

    /**
     * Shows the image at imageUrl, loaded through Glide, in a dialog sized to fill the screen,
     * with a button that dismisses it.
     */
    internal fun showImagePopup(imageUrl: String) {
        val builder = Dialog(mAct, R.style.OCVDefaultDialog)

        val content = imageDetailView()
        val close = content.findViewById<FloatingActionButton>(R.id.blog_image_close)
        val popupImage = content.findViewById<PhotoView>(R.id.blog_image_webview)
        close.setOnClickListener {
            builder.dismiss()
        }

        Glide
            .with(this)
            .load(imageUrl)
            .into(popupImage)
        builder.setContentView(content)
        val layoutParams = WindowManager.LayoutParams()
        // The window's current attributes are copied so that only width and height change, and
        // they are applied after show().
        layoutParams.copyFrom(builder.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        builder.show()
        builder.window?.attributes = layoutParams
    }

    private fun imageDetailView(): View {
        return LayoutInflater.from(mAct).inflate(R.layout.faq_image_popup, null, false)
    }

    /**
     * Scrolls to position with an offset of the first visible row's height times its distance from
     * that row, capped at five rows.
     */
    internal fun scrollToLocation(position: Int) {
        val firstVisibleView = recyclerView.getChildAt(0)
        val height = firstVisibleView.height

        val diff = Math.abs(position - recyclerView.getChildAdapterPosition(firstVisibleView))
        // This caps the distance at five: a distance of 8 gives 8 - (8 - 5) = 5, while 3 stays 3.
        val finalDiff = if (diff > 5) {
            diff - (diff - 5)
        } else {
            diff
        }

        // For example, a 200-pixel first row and a distance of 3 give an offset of 600.
        val scroll = height * finalDiff
        (recyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(position, scroll)
    }

    /**
     * Loads the next page only when no request is pending, no search is active and the last
     * response reported a next page.
     */
    internal fun getLastPosition(lastPosition: Int){
        if (canPaginate && searchText.isEmpty()){
            if (blogFeed?.pagination?.next == true){
                page++
                canPaginate = false
                paginatingView.visibility = VISIBLE
                lastPos = lastPosition
                parseFeed(page.toString(), true)
            }
        }
    }

    /**
     * Decodes a response body with Moshi using the blog-specific adapters; the !! throws if the
     * JSON decodes to null.
     */
    private fun String.getBlogFeed(): BlogFeed {
        val moshi = Moshi.Builder()
            .add(AnyBlogExtraMoshiAdapter())
            .add(StringArrayListMoshiAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
        val jsonAdapter: JsonAdapter<BlogFeed> = moshi.adapter(BlogFeed::class.java)
        return jsonAdapter.fromJson(this)!!
    }

    /**
     * Click handling required by the base class is intentionally a no-op here.
     */
    override fun onClick(v: View) {}

    /**
     * The view fields stay null until bindViews runs, and each lookup is cast to a nullable type.
     */
    class FAQViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var header: TextView? = null
        var details: WebView? = null
        var dropdownArrow: ImageView? = null
        var expandedView: RelativeLayout? = null
        var carouselView: CarouselView? = null

        override fun bindViews() {
            header = findViewById(R.id.single_item_title) as TextView?
            details = findViewById(R.id.single_item_description) as WebView?
            dropdownArrow = findViewById(R.id.drop_down_arrow) as ImageView?
            expandedView = findViewById(R.id.expanded_view) as RelativeLayout?
            carouselView = findViewById(R.id.carouselViewFAQ) as CarouselView?
        }
    }

    companion object {
        /**
         * Creates the fragment bound to the given activity and stores the OCVArgs serialized under
         * the "args" key in its argument bundle.
         */
        fun newInstance(activity: CoordinatorActivity, args: OCVArgs): BaseFragment {
            val f = FAQFragment()
            f.setCoordinatorAct(activity)
            val arguments = Bundle()
            arguments.putSerializable("args", args)
            f.setArguments(arguments)
            return f
        }
    }
}
