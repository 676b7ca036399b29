/*
 * Shows a paged, searchable list of blog articles. On first inflation it sends a GET with the feed
 * key, type, page and sort parameters, decodes the JSON reply with Moshi into a BlogFeed and wraps
 * each entry in an OCVItem. buildLayout then sets up the recycler, the search box and the adapter
 * over that item list. Swipe-to-refresh and the search box call parseFeed or searchAPICall, which
 * replace the list. Both request paths set the shared parsing flag before sending and clear it in
 * their callbacks, and replies change views only through runOnUiThread.
 */
package com.norvario.core.features.blog

import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.flexbox.FlexboxLayoutManager
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.models.AnyBlogExtraMoshiAdapter
import com.norvario.core.models.BlogFeed
import com.norvario.core.models.BlogItem
import com.norvario.core.models.OCVItem
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.Vector

class NewsBlogFragment : OCVFragment() {

    /**
     * Assigned in onViewInflated and force-unwrapped in buildLayout, so buildLayout must not run
     * before inflation.
     */
    var blogRecycler: RecyclerView? = null
    /**
     * Looked up lazily on first use, which happens in onViewInflated after the view exists.
     */
    val swipeRefreshLayout by lazy {
        findViewById<SwipeRefreshLayout>(R.id.different_blog_swipe_layout)
    }
    var blogSearch: EditText? = null
    var blogFeed: BlogFeed? = null
    /**
     * The list the adapter shows. Null means no feed has been loaded yet, so onViewInflated
     * fetches one instead of reusing it.
     */
    var items: Vector<OCVItem>? = null
    /**
     * Read from the arguments; getBlogType force-unwraps it, so it must be present.
     */
    var subtypes: ArrayList<String>? = null
    var feed: String? = null
    /**
     * True while a feed or search request is in flight; a pull to refresh does not start another
     * load while it is set.
     */
    var parsing: Boolean? = null
    /**
     * Holds the query of the last successful search and is reset to empty when a plain feed page
     * replaces the items.
     */
    var searchText = ""

    /**
     * One-based page number sent with requests; a refresh resets it to 1.
     */
    var page = 1
    val paginatedBlogRoute = "https://blogapi.newsfeed.example/prod/paginatedBlog/"
    val paginatedSearchRoute = "https://blogapi.newsfeed.example/prod/search/"

    override fun onViewInflated() {
        setHasOptionsMenu(true)
        mAct.startLoading()
        subtypes = arguments.get("subtypes") as ArrayList<String>?
        feed = arguments.get("feed") as String?
        parsing = false
        blogSearch = findViewById(R.id.search)
        // A pull to refresh clears the search box and goes back to page one, so the list returns
        // to the unfiltered feed.
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = true
            mAct.hideKeyboard()
            blogSearch?.setText("")
            page = 1
            // If a load is already running, no new request is sent, and the spinner stays until
            // that load's callback ends it.
            if(!parsing!!) {
                parseFeed(page.toString(), false)
            }
        }
        blogRecycler = findViewById(R.id.different_blog_recycler_small)
        // Items outlive the view, so a recreated view reuses the loaded list and only rebuilds the
        // layout.
        if(items == null) {
            // Initial build
            items = Vector()
            parseFeed(page.toString(), false)
        } else {
            buildLayout()
        }
    }

    /**
     * Checks in order, so a list containing both "rtjb" and "integration" yields "rtjb"; any other
     * list yields "normal".
     */
    private fun getBlogType(): String {
        return when {
            subtypes!!.contains("rtjb") -> "rtjb"
            subtypes!!.contains("integration") -> "integration"
            else -> "normal"
        }
    }

    /**
     * With pagination true the reply's entries are appended to items and passed to the existing
     * adapter, which must already be built. Otherwise items are replaced and the whole layout is
     * rebuilt. The full-screen loader is shown only for non-paginated loads.
     */
    fun parseFeed(page: String, pagination: Boolean) {
        mAct.updateBGToAppColor(findViewById(R.id.searchBar))
        parsing = true
        if(!pagination) {
            mAct.startLoading()
        }
        var blogKey = (arguments.get("feed") as String?)!!
        // Derives the key from the feed argument: "x/blog_12.json" gives "blog_12", and "a/b/news"
        // gives "news". In the first form the string must contain ".json" after "blog_", or
        // substring throws.
        blogKey = if (blogKey.contains("blog_")) {
            blogKey.substring(blogKey.indexOf("blog_"), blogKey.indexOf(".json"))
        } else {
            blogKey.substring(blogKey.lastIndexOf("/") + 1)
        }
        val blogKeyPair: Pair<String, String> = Pair("blogKey", blogKey)
        val limitPair: Pair<String, String> = Pair("limit", "25")
        val pagePair: Pair<String, String> = Pair("page", page)
        val typePair: Pair<String, String> = Pair("type", getBlogType())
        val sortPair: Pair<String, String> = Pair("sort", "dateDesc")
        val params: ArrayList<Pair<String, String>> = ArrayList()
        params.add(blogKeyPair)
        params.add(limitPair)
        params.add(pagePair)
        params.add(typePair)
        params.add(sortPair)

        mAct.apiCoordinator.GET(paginatedBlogRoute, object: ReturnDelegate<String> {
            override fun receive(value: String?) {
                // A null body goes to error, so the loaders stop the same way as on failure.
                if(value != null) {
                    blogFeed = getBlogFeed(value)
                parsing = false
                if(pagination) {
                        items!!.addAll(getOCVItems(blogFeed!!.entries))
                    mAct.runOnUiThread {
                            adapter!!.setItems(items)
                    }
                } else {
                        searchText = ""
                        items = getOCVItems(blogFeed!!.entries)
                    mAct.runOnUiThread {
                        buildLayout()
                    }
                }
                } else {
                    error("No content")
                }
            }

            // Only clears parsing and hides both loaders; the current items and layout stay as
            // they were.
            override fun error(error: String) {
                parsing = false
                mAct.runOnUiThread {
                    swipeRefreshLayout.isRefreshing = false
                    mAct.stopLoading()
                }
            }
        }, Pair("x-api-key", resources.getString(R.string.aws_api_key)), params, arguments.get("appID") as String?)
    }

    private var adapter : BaseAdapter<BlogViewHolder, OCVItem>? = null

    /**
     * Creates a new layout manager and adapter on each call, so it runs after every full reload or
     * search to show the new items. It also stops both the refresh spinner and the loader. items
     * must be non-null.
     */
    fun buildLayout() {
        swipeRefreshLayout.isRefreshing = false
        val layoutManager = FlexboxLayoutManager(mAct)
        blogRecycler!!.layoutManager = layoutManager
        blogSearch!!.setOnEditorActionListener { _, actionId, event ->

            // Trim spaces
            val c = blogSearch!!.text.toString()
            var st = 0
            var et = c.length - 1
            var start = false
            while (st <= et) {
                val s = c[if (!start) st else et]
                if (s.code <= 32) {
                    if (!start) {
                        st++
                    } else {
                        et--
                    }
                } else if (!start) {
                    start = true
                } else {
                    break
                }
            }
            var search = c.subSequence(st, et + 1).toString()
            if(search.isEmpty()) {
                parseFeed(page.toString(), false)
            }
            // Searches or reloads only for editor action ids 3 or 6 or key code 66; a blank query
            // reloads the feed instead of searching.
            if(actionId == 3 || actionId == 6 || event?.keyCode == 66) {
                mAct.hideKeyboard()
                if(search.isEmpty()) {
                    parseFeed(page.toString(), false)
                } else {
                    searchAPICall(search)
                }
            }
            // Returning false leaves the event unconsumed.
            false
        }

        // Weighted brightness of the app color in the range 0 to 1. White gives 1, so the adapter
        // receives 0; black gives 0, so it receives 1.
        val  column = (Color.red(CoordinatorActivity.appColor) * 0.299 + Color.green(CoordinatorActivity.appColor) * 0.587 + Color.blue(CoordinatorActivity.appColor) * 0.114) / 255

        // Builds the adapter over blogRecycler and the current items; the paginated path of
        // parseFeed later updates it through setItems.
        adapter = NewsBlogFragmentBuildLayoutClosure2(this, 1 - column, CoordinatorActivity.appColor, mAct, blogRecycler!!, items!!,
            R.layout.news_blog_article_small)

        mAct.stopLoading()
    }

    /**
     * Works like a non-paginated parseFeed but sends the query and extra search parameters to the
     * search route. On success the results replace items, the query is stored in searchText and
     * the layout is rebuilt.
     */
    private fun searchAPICall(search: String) {
        parsing = true
        mAct.startLoading()
        var blogKey = (arguments.get("feed") as String?)!!
        blogKey = if (blogKey.contains("blog_")) {
            blogKey.substring(blogKey.indexOf("blog_"), blogKey.indexOf(".json"))
        } else {
            blogKey.substring(blogKey.lastIndexOf("/") + 1)
        }
        val blogKeyPair: Pair<String, String> = Pair("blogKey", blogKey)
        val searchPair: Pair<String, String> = Pair("q", search)
        val typePair: Pair<String, String> = Pair("type", getBlogType())
        val limitPair: Pair<String, String> = Pair("limit", "25")
        val sortPair: Pair<String, String> = Pair("sort", "dateDesc")
        val titleonlyPair: Pair<String, String> = Pair("titleonly", "false")
        // Uses the current page field, as no page argument is passed in.
        val pagePair: Pair<String, String> = Pair("page", page.toString())
        val translationPair: Pair<String, String> = Pair("translation", "default")
        val params: ArrayList<Pair<String, String>> = ArrayList()
        params.add(blogKeyPair)
        params.add(searchPair)
        params.add(typePair)
        params.add(limitPair)
        params.add(sortPair)
        params.add(titleonlyPair)
        params.add(pagePair)
        params.add(translationPair)

        mAct.apiCoordinator.GET(paginatedSearchRoute, object: ReturnDelegate<String> {
            override fun receive(value: String?) {
                if(value != null) {
                    blogFeed = getBlogFeed(value)
                parsing = false
                    searchText = search
                    items = getOCVItems(blogFeed!!.entries)
                mAct.runOnUiThread {
                    buildLayout()
                }
                } else {
                    error("No content")
                }
            }

            override fun error(error: String) {
                // Leaves items and searchText unchanged, so the previous list stays on screen.
                parsing = false
                mAct.runOnUiThread {
                    swipeRefreshLayout.isRefreshing = false
                    mAct.stopLoading()
                }
            }
        }, Pair("x-api-key", resources.getString(R.string.aws_api_key)), params, arguments.get("appID") as String?)
    }

    /**
     * Supplies the layout resource for this fragment.
     */
    override fun setLayoutID() {
        layoutID = R.layout.news_blog_main
    }

    override fun onClick(v: View) {

    }

    enum class ViewType {
        LARGE, MEDIUM, SMALL
    }

    class BlogViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Falls back to the large and then the medium image id, so one holder works with layouts
         * that name the image view differently. A field stays null when its view is absent.
         */
        override fun bindViews() {
            title = findViewById(R.id.article_title) as TextView?
            description = findViewById(R.id.article_preview) as TextView?
            image = findViewById(R.id.article_image) as ImageView?
            if(image == null) {
                image = findViewById(R.id.article_image_large) as ImageView?
            }
            if(image == null) {
                image = findViewById(R.id.article_image_medium) as ImageView?
            }
            timestamp = findViewById(R.id.article_timestamp) as TextView?
        }

        var title: TextView? = null
        var description: TextView? = null
        var image: ImageView? = null
        var content: LinearLayout? = null
        var timestamp: TextView? = null
    }

    companion object {

        /**
         * Keeps the input order; an empty list gives an empty Vector.
         */
        fun getOCVItems(blogs: List<BlogItem>): Vector<OCVItem> {
            val items = Vector<OCVItem>()
            blogs.forEach{
                items.add(OCVItem(it))
            }
            return items
        }

        /**
         * Builds a new Moshi instance on each call. The custom adapters are added before the
         * reflective Kotlin factory, so they take precedence for their types. A JSON null body
         * makes the !! throw.
         */
        fun getBlogFeed(str: String): BlogFeed {
            val moshi = Moshi.Builder()
                .add(AnyBlogExtraMoshiAdapter())
                .add(StringArrayListMoshiAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
            val jsonAdapter = moshi.adapter(BlogFeed::class.java)
            return jsonAdapter.fromJson(str)!!
        }

        /**
         * Attaches the activity and stores args in the arguments bundle under "args" before
         * returning the fragment.
         */
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val f: BaseFragment = NewsBlogFragment()
            f.setCoordinatorAct(activity)
            val b = Bundle()
            b.putSerializable("args", args)
            f.setArguments(b)
            return f
        }

    }
}
