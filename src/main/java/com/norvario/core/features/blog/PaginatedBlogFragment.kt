/*
 * Loads a blog's entries page by page from a remote API and shows them in a recycler, with pull to
 * refresh, a sorting spinner, a search box and a language spinner. Every trigger sets or keeps
 * `page` and goes through reload, parseFeed or searchAPICall, all of which end in request. request
 * builds the query from the fragment's state: blog key, page, type, sort and any search terms. Its
 * callback parses the reply and passes it to show on the UI thread. show replaces or appends to
 * blogEntries and builds the adapter and the language spinner once, on the first successful load;
 * later loads only hand the adapter the updated list.
 */
package com.norvario.core.features.blog

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.QuickTextWatcher
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.databinding.BlogFragBinding
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.BlogFeed
import com.norvario.core.models.BlogItem
import com.norvario.core.models.OCVItem
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.LanguageManager
import com.norvario.core.utility.OCVArgs

import java.util.Vector
import java.util.concurrent.atomic.AtomicReference

/**
 * Paginated blog: the entries of the blog named by the "feed" argument (a blog_<id>.json URL or a key),
 * 25 per page from the blog API, with search, sorting and a language choice. The cell style and the
 * detail screen (PaginatedBlogFragmentBuildLayoutClosure8) follow the subtypes.
 */
class PaginatedBlogFragment : OCVFragment() {

    /**
     * Flags from the "subtypes" argument that choose the cell layout in buildLayout, the image
     * scale in onViewInflated and the blog type sent to the API in getBlogType.
     */
    var subtypes = ArrayList<String>()
    /**
     * Starts as the activity's language in onViewInflated and is replaced whenever the language
     * spinner reports a selection.
     */
    var languageCode = "en"
    var blogFeed: BlogFeed? = null
    /**
     * Holds every entry loaded so far, across pages. show clears it only on a non-paginated load,
     * and the same Vector instance is given to the adapter.
     */
    var blogEntries = Vector<BlogItem>()
    /**
     * Recomputed from the whole of blogEntries after every successful load.
     */
    var ocvItems = Vector<OCVItem>()
    /**
     * True from the start of request until show or the error callback runs.
     */
    var isLoading = false
    /**
     * Page number sent with each request. A refresh, a sort change, a search action or a cleared
     * search box resets it to 1.
     */
    var page = 1
    /**
     * When true, the next onResume clears it, turns text-change handling back on and redraws the
     * adapter.
     */
    var parseOnResume = false
    /**
     * While true, emptying the search box does not reload the feed.
     */
    var disableTextChangeEvents = false
    var cellAspect = ImageView.ScaleType.CENTER_CROP
    lateinit var paginatingView: View
    lateinit var blogSearch: EditText

    /**
     * Bound in onViewInflated; every view update below goes through it.
     */
    private lateinit var binding: BlogFragBinding
    /**
     * Null until the first successful load. buildLayout creates it once, and later loads reach it
     * through setItems.
     */
    private var adapter: PaginatedBlogFragmentBuildLayoutClosure8? = null
    /**
     * Sort key sent with every request; it stays "dateDesc" until "Oldest First" is chosen.
     */
    private var sort = "dateDesc"

    override fun setLayoutID() {
        layoutID = R.layout.blog_frag
    }

    override fun onViewInflated() {
        // With an "adFeed" argument, the blog layout is the first child of frag_container rather
        // than the fragment's root view, so the binding is taken from that child.
        binding = BlogFragBinding.bind(if (arguments["adFeed"] != null) findViewById<ViewGroup>(R.id.frag_container).getChildAt(0) else view!!)
        subtypes = arguments["subtypes"] as ArrayList<String>? ?: ArrayList()
        languageCode = (mAct as ManifestActivity).languageCode
        if (subtypes.contains("imageFit")) cellAspect = ImageView.ScaleType.FIT_CENTER
        paginatingView = binding.paginationLoading
        blogSearch = binding.searchBar.search
        mAct.updateBGToAppColor(binding.searchBar.searchBar)
        binding.blogRecycler.layoutManager = PaginatedBlogFragmentBuildLayoutClosure(mAct)

        // A pull to refresh starts over at page 1 and keeps the current search, because reload
        // picks search or feed from the box's text.
        binding.blogSwipeLayout.setOnRefreshListener {
            page = 1
            reload(false)
        }

        binding.spinnerSorting.adapter = PaginatedBlogFragmentOnViewInflatedSortingAdapterClosure(
            arrayListOf("Sort By", "Newest First", "Oldest First"), mAct, android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerSorting.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // Position 0 is the "Sort By" hint and is ignored, 1 maps to "dateDesc" and 2 to
                // "dateAsc". Picking the sort already in use does nothing, so the spinner's first
                // selection event at position 0 does not start a second load.
                val newSort = if (position == 2) "dateAsc" else "dateDesc"
                if (position == 0 || newSort == sort) return
                sort = newSort
                page = 1
                reload(false)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Only the search and done actions start a load. Returning false leaves the action
        // unconsumed, so the editor's default handling still runs.
        blogSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                mAct.hideKeyboard()
                page = 1
                reload(false)
            }
            false
        }
        blogSearch.addTextChangedListener(object : QuickTextWatcher() {
            override fun onTextUpdated(text: String) {
                // Typing alone never searches. Emptying the box returns to the plain feed at page
                // 1.
                if (!disableTextChangeEvents && text.isEmpty()) {
                    page = 1
                    parseFeed(false)
                }
            }
        })

        // The full-screen spinner is shown only for this first load; show and the error callback
        // both hide it.
        binding.blogLoading.visibility = View.VISIBLE
        parseFeed(false)
    }

    override fun onResume() {
        super.onResume()
        // The flag is consumed, so the refresh happens only on the first resume after it was set.
        if (parseOnResume) {
            parseOnResume = false
            disableTextChangeEvents = false
            adapter?.notifyDataSetChanged()
        }
    }

    private fun reload(pagination: Boolean) {
        // An empty box loads the plain feed; any text, even only spaces, loads a search. After
        // trimming, spaces alone are sent as an empty q.
        if (blogSearch.text.toString().isEmpty()) parseFeed(pagination) else searchAPICall(pagination)
    }

    /**
     * With both "blog_" and ".json" present, the key runs from "blog_" up to ".json", so
     * "data/blog_42.json" gives "blog_42". Otherwise it is the text after the last "/", so
     * "feeds/abc" gives "abc" and a value with no slash is used whole. A missing argument gives
     * "".
     */
    private fun getBlogKey(): String {
        val feed = arguments["feed"] as String? ?: ""
        return if (feed.contains("blog_") && feed.contains(".json")) {
            feed.substring(feed.indexOf("blog_"), feed.indexOf(".json"))
        } else {
            feed.substring(feed.lastIndexOf("/") + 1)
        }
    }

    /**
     * When both "rtjb" and "integration" are present, "rtjb" wins.
     */
    private fun getBlogType(): String = when {
        subtypes.contains("rtjb") -> "rtjb"
        subtypes.contains("integration") -> "integration"
        else -> "normal"
    }

    fun parseFeed(pagination: Boolean) {
        request(PAGINATED_BLOG_ROUTE, pagination)
    }

    fun searchAPICall(pagination: Boolean) {
        // A search adds the trimmed query and two fixed flags to the common parameters; page and
        // sort still apply.
        request(SEARCH_ROUTE, pagination, Pair("q", blogSearch.text.toString().trim()), Pair("titleonly", "false"), Pair("translation", "default"))
    }

    /**
     * Shared by feed and search. Each call sends blogKey, limit 25, page, type and sort, then any
     * extra pairs, with the API key header and the "appID" argument. Parsing runs on the
     * callback's thread. A null reply makes value!! throw, which is caught together with parse
     * failures and routed to error, so only a parsed feed reaches show.
     */
    private fun request(route: String, pagination: Boolean, vararg extra: Pair<String, String>) {
        isLoading = true
        val params = arrayListOf(Pair("blogKey", getBlogKey()), Pair("limit", "25"), Pair("page", page.toString()),
            Pair("type", getBlogType()), Pair("sort", sort))
        params.addAll(extra)
        mAct.apiCoordinator.GET(route, object : ReturnDelegate<String> {
            override fun receive(value: String?) {
                val feed = try {
                    getBlogFeed(value!!)
                } catch (e: Exception) {
                    // The return skips show after a failed parse.
                    error(e.toString())
                    return
                }
                mAct.runOnUiThread { show(feed, pagination) }
            }

            override fun error(error: String?) {
                OCVLog.e("OCV - Parse Error", error)
                // On failure the entries already loaded stay on screen. The no-entries message
                // appears only when nothing has been loaded.
                mAct.runOnUiThread {
                    isLoading = false
                    binding.blogSwipeLayout.isRefreshing = false
                    binding.blogLoading.visibility = View.GONE
                    paginatingView.visibility = View.GONE
                    if (blogEntries.isEmpty()) binding.noEntries.visibility = View.VISIBLE
                }
            }
        }, Pair("x-api-key", resources.getString(R.string.aws_api_key)), params, arguments["appID"] as String?)
    }

    /**
     * pagination false replaces the list (refresh, new sort, new search) and true appends the new
     * page. For example, a first page of 25 followed by a paginated page of 25 leaves 50 entries.
     */
    private fun show(feed: BlogFeed, pagination: Boolean) {
        blogFeed = feed
        isLoading = false
        if (!pagination) blogEntries.clear()
        blogEntries.addAll(feed.entries)
        ocvItems = getOCVItems(blogEntries)

        binding.blogSwipeLayout.isRefreshing = false
        binding.blogLoading.visibility = View.GONE
        paginatingView.visibility = View.GONE
        // An empty result shows noEntries for the plain feed and emptySearchPlaceholder while
        // searching, never both at once.
        val searching = blogSearch.text.toString().isNotEmpty()
        binding.noEntries.visibility = if (blogEntries.isEmpty() && !searching) View.VISIBLE else View.GONE
        binding.emptySearchPlaceholder.visibility = if (blogEntries.isEmpty() && searching) View.VISIBLE else View.GONE

        if (adapter == null) buildLayout() else adapter!!.setItems(blogEntries)
    }

    private fun buildLayout() {
        // Layout precedence is inmateCell, then listView, then largeCell, otherwise blog_item. The
        // same three flags are passed to the adapter inside AtomicReference holders.
        val inmates = AtomicReference<Boolean?>(subtypes.contains("inmateCell"))
        val listView = AtomicReference<Boolean?>(subtypes.contains("listView"))
        val largeCell = AtomicReference<Boolean?>(subtypes.contains("largeCell"))
        val layoutId = when {
            inmates.get() == true -> R.layout.blog_inmates_item
            listView.get() == true -> R.layout.blog_list_item
            largeCell.get() == true -> R.layout.blog_large_item
            else -> R.layout.blog_item
        }
        adapter = PaginatedBlogFragmentBuildLayoutClosure8(layoutId, this, listView, inmates, largeCell, mAct, binding.blogRecycler, blogEntries)
        // Languages are gathered only here, from the entries of the first successful load, so
        // later pages add none.
        setupLanguages()
    }

    /**
     * Offers the languages the entries are translated into.
     */
    private fun setupLanguages() {
        // English is always offered. The linked set keeps each code once, in the order first seen.
        val codes = linkedSetOf("en")
        blogEntries.forEach {
            if (it.translation?.es != null) codes.add("es")
            if (it.translation?.fr != null) codes.add("fr")
            if (it.translation?.it != null) codes.add("it")
        }
        // Codes LanguageManager does not recognise are dropped before sorting.
        val names = codes.mapNotNull { LanguageManager.getLanguageFromCode(it)?.languageName }
            .sortedWith(PaginatedBlogFragmentBuildLayoutInlinedSortedByClosure())
        // With fewer than two known names there is nothing to choose, so the spinner is hidden and
        // no listener is set.
        if (names.size < 2) {
            binding.spinnerLanguage.visibility = View.GONE
            return
        }
        binding.spinnerLanguage.adapter = PaginatedBlogFragmentBuildLayoutLanguageAdapterClosure(names, mAct, android.R.layout.simple_spinner_dropdown_item)
        // Preselects the current language. If its name is not in the list, indexOf returns -1 and
        // maxOf falls back to the first entry.
        LanguageManager.getLanguageFromCode(languageCode)?.let { binding.spinnerLanguage.setSelection(maxOf(0, names.indexOf(it.languageName))) }
        binding.spinnerLanguage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // A name LanguageManager cannot map falls back to "en"; the adapter is redrawn
                // after the change.
                languageCode = LanguageManager.getLanguageFromName(names[position])?.languageCode ?: "en"
                adapter?.notifyDataSetChanged()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onClick(v: View?) {}

    // Views of a cell; the list cell (blog_list_item) has no date nor description
    class BlogViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each lookup runs once per holder, on first access, and gives null when the cell's layout
         * lacks that view.
         */
        val title: TextView? by lazy { findViewById<TextView>(R.id.blog_title) }
        val date: TextView? by lazy { findViewById<TextView>(R.id.blog_date) }
        val description: TextView? by lazy { findViewById<TextView>(R.id.blog_description) }
        val image: ImageView? by lazy { findViewById<ImageView>(R.id.blog_image) }
    }

    companion object {
        private const val PAGINATED_BLOG_ROUTE = "https://blogapi.vendor.example/prod/paginatedBlog/"
        private const val SEARCH_ROUTE = "https://blogapi.vendor.example/prod/search/"

        /**
         * Parsing and item conversion are handed to NewsBlogFragment unchanged.
         */
        @JvmStatic
        fun getOCVItems(blogs: List<BlogItem>): Vector<OCVItem> = NewsBlogFragment.getOCVItems(blogs)

        @JvmStatic
        fun getBlogFeed(str: String): BlogFeed = NewsBlogFragment.getBlogFeed(str)

        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = PaginatedBlogFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
