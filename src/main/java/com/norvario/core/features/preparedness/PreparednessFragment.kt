/*
 * Shows a three-tab preparedness screen (Before, During, After) in which each tab lists blog
 * items. onViewInflated reads the feed address and calls downloadPreparednessFeed, which receives
 * three section feeds and calls parseBlogFeed once per tab index 0, 1 and 2. Each parseBlogFeed
 * call fetches one paginated blog, stores the entries in that tab's Vector and caches them. It
 * then rebuilds the ViewPager on the UI thread; if the request fails, it loads the cached Vector
 * or offers a retry. The pager creates one RecyclerView per page and fills a fresh adapter from
 * the tab's Vector, overwriting the shared adapter and recyclerView fields each time.
 */
package com.norvario.core.features.preparedness

import android.graphics.Color
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.error.OCVLog
import com.norvario.core.features.blog.PaginatedBlogFragment
import com.norvario.core.models.BlogFeed
import com.norvario.core.models.BlogItem
import com.norvario.core.models.PreparednessFeed
import com.norvario.core.parsers.PreparednessController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.OCVSnackbarPackage
import java.io.Serializable
import java.util.Vector
import kotlin.jvm.JvmStatic

class PreparednessFragment : OCVFragment() {

    var data: PreparednessFeed? = null
    /**
     * Holds whichever tab's parsed feed arrived last, since all three parseBlogFeed calls write
     * it.
     */
    var blogFeed: BlogFeed? = null
    lateinit var feed: String
    /**
     * One list per tab, matching pager positions 0, 1 and 2; parseBlogFeed replaces the whole
     * Vector rather than adding to it, and a page shows whichever list is current when the pager
     * instantiates it.
     */
    var beforeBlog = Vector<BlogItem>()
    var duringBlog = Vector<BlogItem>()
    var afterBlog = Vector<BlogItem>()
    /**
     * Looked up on first use, which happens in addViewPager, so the layout must already be
     * inflated by then.
     */
    val todo: TextView by lazy {
        findViewById<TextView>(R.id.preparedness_todo)
    }
    /**
     * Reassigned on every page instantiation, so it refers to the adapter of the most recently
     * created page; updateTab needs it set before it runs.
     */
    private lateinit var adapter: BaseAdapter<PreparednessViewHolder, BlogItem>
    val viewPager: ViewPager by lazy {
        findViewById<ViewPager>(R.id.prepared_viewPager)
    }
    val tabLayout: TabLayout by lazy {
        findViewById<TabLayout>(R.id.prepared_tab)
    }
    /**
     * Overwritten for each page the pager creates, so it points at the last page instantiated
     * rather than the visible one.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * The list last handed to the adapter; it starts empty and is replaced by updateTab.
     */
    private var blogEntries = Vector<BlogItem>()

    override fun setLayoutID() {
        layoutID = R.layout.preparedness_frag
    }

    override fun onViewInflated() {
        mAct.startLoading()
        // The feed address comes from the arguments under "feed"; a missing entry makes the cast
        // to non-null String throw.
        feed = arguments.get("feed") as String

        downloadPreparednessFeed()
    }

    private fun downloadPreparednessFeed() {
        mAct.startLoading()
        PreparednessController(mAct).download(
            feed,
            object : ReturnDelegate<PreparednessFeed> {
                override fun receive(value: PreparednessFeed) {
                    // The !! asserts that each section is present; a null section throws inside
                    // the delegate before any tab is requested.
                    val before = value.before!!
                    val during = value.during!!
                    val after = value.after!!

                    // Page "1", sort "nameAZ", no pagination; the last argument picks the tab: 0
                    // Before, 1 During, 2 After, the same order as the pager positions.
                    parseBlogFeed(before, "1", "nameAZ", false,0)
                    parseBlogFeed(during, "1", "nameAZ", false,1)
                    parseBlogFeed(after, "1", "nameAZ", false,2)
                }

                override fun error(error: String) {
                    OCVLog.e("Preparedness", "Could not parse Preparedness feed")
                    // The Retry action re-runs the whole download, which restarts the loading
                    // indicator.
                    mAct.runOnUiThread {
                        mAct.stopLoading()
                        mAct.displaySnackbar(
                            "There was an error loading the content. Would you like to retry?",
                            OCVSnackbarPackage("Retry", { downloadPreparednessFeed() }, {})
                        )
                    }
                }

            }
        )
    }

    private fun addViewPager() {
        if(mAct.isLightColor(mAct.getNavBarColor())) {
            tabLayout.setTabTextColors(Color.GRAY, Color.DKGRAY)
            tabLayout.setSelectedTabIndicatorColor(Color.DKGRAY)
            todo.setTextColor(Color.DKGRAY)
        } else {
            tabLayout.setTabTextColors(Color.BLACK, mAct.getNavBarColor())
            tabLayout.setSelectedTabIndicatorColor(mAct.getNavBarColor())
            todo.setTextColor(mAct.getNavBarColor())
        }

        // Rebuilt each time one tab's feed or cache arrives, so up to three times per load; each
        // rebuild shows the lists loaded so far, and tabs still waiting show their current,
        // initially empty, Vector.
        viewPager.adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, pos: Int): Any {

                recyclerView = RecyclerView(mAct)
                recyclerView.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )

                val layoutManager = LinearLayoutManager(mAct)
                recyclerView.layoutManager = layoutManager
                // Order matters: addRecylerAdapter builds the adapter with the previous
                // blogEntries, then updateTab swaps in this page's list through setItems; calling
                // updateTab first would hit the uninitialized adapter on the first page.
                addRecylerAdapter()
                updateTab(pos)

                container.addView(recyclerView)

                // Returning the view itself lets isViewFromObject compare by identity and lets
                // destroyItem remove it directly.
                return recyclerView
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> {
                        "Before"
                    }
                    1 -> {
                        "During"
                    }
                    2 -> {
                        "After"
                    }
                    else -> {
                        // Not reached while getCount is 3; the base PagerAdapter returns null
                        // here.
                        super.getPageTitle(position)
                    }
                }


            }

            override fun getCount(): Int {
                return 3
            }

            override fun isViewFromObject(view: View, item: Any): Boolean {
                return view === item
            }
        }
        // With autoRefresh set to true, the tabs follow later adapter changes and take their
        // titles from getPageTitle.
        tabLayout.setupWithViewPager(viewPager, true)
        viewPager.setCurrentItem(0, true)
    }

    private fun updateTab(position: Int) {
        // Any position beyond 2 falls back to the Before list.
        blogEntries = when (position) {
            0 -> {
                beforeBlog
            }
            1 -> {
                duringBlog
            }
            2 -> {
                afterBlog
            }
            else -> {
                beforeBlog
            }
        }

        adapter.setItems(blogEntries)
    }

    private fun addRecylerAdapter() {
        adapter = PreparednessFragmentAddRecylerAdapterClosure(this, mAct, recyclerView, blogEntries, R.layout.preparedness_item)
        // Loading stops once the first page's adapter exists, not once all three feeds have
        // arrived.
        mAct.stopLoading()
    }

    override fun onClick(v: View) {

    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val df: BaseFragment = PreparednessFragment()
            df.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args as Serializable)
            df.setArguments(bundle)
            return df
        }
    }


    /**
     * Holds the image and title views of one preparedness_item row; both stay null until bindViews
     * runs.
     */
    class PreparednessViewHolder(itemView: View) : BaseViewHolder(itemView) {

        var background: ImageView? = null
        var title: TextView? = null

        override fun bindViews() {
            background = findViewById(R.id.preparedness_image)
            title = findViewById(R.id.preparedness_title)
        }

    }

    /**
     * Fetches one tab's blog through apiCoordinator.GET and stores its entries in the Vector
     * chosen by type (1 During, 2 After, anything else Before); pagination is only passed on to
     * Retry.
     */
    fun parseBlogFeed(feed: String, page: String, sort: String, pagination: Boolean, type: Int) {
        var parsedBlogEntries = Vector<BlogItem>()
        // For ".../blog_abc.json" the key is "blog_abc", since the ".json" end index is exclusive;
        // otherwise it is the last path segment, so ".../feeds/abc" gives "abc", and a string with
        // no slash is used whole because lastIndexOf returns -1.
        val blogKey = if (feed.contains("blog_")) {
            feed.substring(feed.indexOf("blog_"), feed.indexOf(".json"))
        } else {
            feed.substring(feed.lastIndexOf("/") + 1)
        }

        // Sent as request parameters: up to 100 entries of the given page in the given sort order.
        val args: ArrayList<Pair<String, String>> = ArrayList()
        args.add(Pair("blogKey", blogKey))
        args.add(Pair("limit", "100"))
        args.add(Pair("sort", sort))
        args.add(Pair("type", "normal"))
        args.add(Pair("page", page))

        mAct.apiCoordinator.GET(
            "https://api.vendor.example/prod/paginatedBlog/",
            object : ReturnDelegate<String> {
                override fun receive(value: String?) {
                    if (value == null) {
                        // This resolves to the delegate's own error method rather than Kotlin's
                        // top-level error(), so an empty response falls back to the cache like a
                        // failed request.
                        error("No content")
                    } else {
                        // the three tabs' feeds arrive on their own threads: each reads the feed it parsed
                        val parsedFeed = PaginatedBlogFragment.getBlogFeed(value)
                        blogFeed = parsedFeed
                        // If getBlogFeed returns null, the !! throws here instead of reaching the
                        // cache fallback.
                        parsedBlogEntries = Vector(parsedFeed!!.entries)

                        // Each tab's cache key, together with the feed address, is what error()
                        // loads back when a later request fails.
                        when (type) {
                            1 -> {
                                duringBlog = parsedBlogEntries
                                mAct.transactionCoordinator
                                    .cache("preparednessDuring", feed, duringBlog)
                            }
                            2 -> {
                                afterBlog = parsedBlogEntries
                                mAct.transactionCoordinator
                                    .cache("preparednessAfter", feed, afterBlog)
                            }
                            else -> {
                                beforeBlog = parsedBlogEntries
                                mAct.transactionCoordinator
                                    .cache("preparednessBefore", feed, beforeBlog)
                            }

                        }

                        // The pager is rebuilt after each tab's result, on the UI thread.
                        mAct.runOnUiThread {
                            addViewPager()
                        }
                    }
                }

                override fun error(error: String) {
                    mAct.runOnUiThread {
                        try {
                            var returnedBlog: Vector<BlogItem>? = null
                            // Type 0 and any unknown type both read the Before cache, which is
                            // where receive stores them.
                            returnedBlog = when (type) {
                                0 -> {
                                    // If load returns null, the cast to a non-null Vector throws,
                                    // so the catch below offers Retry instead.
                                    mAct.transactionCoordinator
                                        .load("preparednessBefore", feed) as Vector<BlogItem>
                                }
                                1 -> {
                                    mAct.transactionCoordinator
                                        .load("preparednessDuring", feed) as Vector<BlogItem>
                                }
                                2 -> {
                                    mAct.transactionCoordinator
                                        .load("preparednessAfter", feed) as Vector<BlogItem>
                                }
                                else -> {
                                    mAct.transactionCoordinator
                                        .load("preparednessBefore", feed) as Vector<BlogItem>
                                }
                            }

                            parsedBlogEntries = returnedBlog
                            when (type) {
                                1 -> duringBlog = returnedBlog
                                2 -> afterBlog = returnedBlog
                                else -> beforeBlog = returnedBlog
                            }
                            addViewPager()

                            // Both a cache banner and a toast tell the user that the content is
                            // not fresh.
                            mAct.showCacheMessage()
                            mAct.displayToast("You are viewing cached content because we were unable to download the latest content.")
                        } catch (e: java.lang.Exception) {

                            OCVLog.d("OCV - Caching Error", "No cache for " + header)
                            mAct.displaySnackbar(
                                "There was an error loading the content. Would you like to retry?",
                                OCVSnackbarPackage(
                                    "Retry", {
                                        // Retry repeats the request with the same arguments; if it
                                        // fails again and there is still no cache, this snackbar
                                        // appears again.
                                        parseBlogFeed(
                                            feed,
                                            page,
                                            sort,
                                            pagination,
                                            type
                                        )
                                    }, {}
                                )
                            )
                        }
                    }
                }
            }, Pair("x-api-key", resources.getString(R.string.aws_api_key)), args, arguments.get("appID") as String)
    }
}
