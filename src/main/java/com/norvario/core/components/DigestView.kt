/*
 * Fetches a JSON list of digest entries for an app and an optional element ID, then shows it in a
 * RecyclerView with swipe-to-refresh, an optional search bar and an empty-state message. Each
 * constructor stores its styling and IDs and then calls build(). build() sends a GET whose
 * callback either parses the body and calls bind(), or, on error, reloads the list cached under
 * the same key and binds that instead. bind() caches the list, sets up search, stops the loading
 * indicators and either shows the empty state or hands the list to DigestViewBindClosure2. The
 * refresh gesture and the lifecycle delegate registered in inflate() tie later reloads and
 * teardown to the hosting CoordinatorActivity.
 */
package com.norvario.core.components

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseView
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.error.OCVLog
import com.norvario.core.models.AnyBlogExtraMoshiAdapter
import com.norvario.core.models.DigestObject
import com.norvario.core.transactions.MainLifecycleDelegate
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Vector

/**
 * Registers itself as a MainLifecycleDelegate in inflate(), so onDestroy() can clear eid and
 * unregister from the activity.
 */
class DigestView : BaseView, MainLifecycleDelegate {

    var date = SimpleDateFormat("M/d/yyyy h:mm aa", Locale.ENGLISH)
    var type: String
    /**
     * Stays "normal" unless the ten-argument constructor supplies another value.
     */
    var cellType: String = "normal"
    val baseRoute = "https://api.feedhost.example/dynamic/digest/"

    /**
     * Sets both the URL suffix and the cache key; when mAct.isNullOrEmpty(eid) is true, no suffix
     * is added and the key falls back to "public".
     */
    var eid: String? = null
    var cellHex: String? = null
    private var cellAlpha: String? = null
    var cellTextHex: String? = null
    var separatorHex: String? = null
    var emptyDataTitle: String? = null
    /**
     * When set, replaces R.string.app_id only in the URL path; the "appID" query parameter in
     * build() always uses the resource value.
     */
    var appID: String? = null

    var formDetailID: String? = null
    var formAnalyticsID: String? = null
    var formAutofillFieldID: String? = null

    /**
     * Read only inside bind(), so changing it takes effect on the next bind.
     */
    var searchEnabled: Boolean = false

    var recycler: RecyclerView? = null

    var refresh: SwipeRefreshLayout? = null
    var loading: ShimmerRecyclerView? = null
    var noEntriesDigest: TextView? = null
    var attrs: AttributeSet? = null

    constructor(context: Context) : super(context) {
        type = "auto"
    }

    /**
     * A missing eid attribute makes the lookup throw; the catch logs a warning, eid stays null,
     * and loading still starts through build().
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        type = "auto"
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.DigestView, 0, 0)

        try {
            eid = array.getString(R.styleable.DigestView_eid)!!
        } catch (ie: Exception) {
            Log.d("Core - Warning", "No attributes! " + DigestView::class.java)
        }
        build()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        type = "auto"
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.DigestView, 0, 0)

        try {
            eid = array.getString(R.styleable.DigestView_eid).toString()
        } catch (ie: Exception) {
            Log.d("Core - Warning", "No attributes! " + DigestView::class.java)
        }
        build()
    }

    /**
     * Programmatic constructors copy every style and ID argument and start loading at once; this
     * one leaves cellType at "normal".
     */
    constructor(
        coordinatorActivity: CoordinatorActivity,
        type: String,
        cellHex: String,
        cellAlpha: String,
        cellTextHex: String,
        separatorHex: String,
        emptyDataTitle: String,
        secondaryEID: String,
        externalAppID: String?
    ) : super(coordinatorActivity) {
        this.type = type
        this.cellHex = cellHex
        this.cellAlpha = cellAlpha
        this.cellTextHex = cellTextHex
        this.separatorHex = separatorHex
        this.emptyDataTitle = emptyDataTitle
        this.eid = secondaryEID
        this.appID = externalAppID

        build()
    }

    constructor(
        mAct: CoordinatorActivity,
        type: String,
        cellType: String,
        cellHex: String,
        cellAlpha: String,
        cellTextHex: String,
        separatorHex: String?,
        emptyDataTitle: String,
        secondaryEID: String?,
        externalAppID: String?
    ) : super(mAct) {

        this.type = type
        this.cellType = cellType
        this.cellHex = cellHex
        this.cellAlpha = cellAlpha
        this.cellTextHex = cellTextHex
        this.separatorHex = separatorHex
        this.emptyDataTitle = emptyDataTitle
        this.eid = secondaryEID
        this.appID = externalAppID

        build()
    }

    /**
     * The refresh listener reruns build() for a full reload, and shows a toast first when a
     * spoken-feedback accessibility service is enabled.
     */
    override fun inflate() {
        mAct.addMainLifecycleDelegate(this)
        inflate(mAct, R.layout.digest_view, this)
        recycler = findViewById<View>(R.id.digest_list) as RecyclerView
        loading = findViewById<View>(R.id.digest_loading) as ShimmerRecyclerView
        refresh = findViewById<View>(R.id.digest_refresh) as SwipeRefreshLayout
        refresh!!.setOnRefreshListener {
            if (isScreenReaderOn(context)) {
                val message = "Refreshing Social Media Feed"
                mAct.displayToast(message)
            }
            build()
        }
    }

    /**
     * Returns true only when accessibility is enabled and at least one FEEDBACK_SPOKEN service is
     * active; an enabled service with other feedback types alone gives false.
     */
    private fun isScreenReaderOn(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val services = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            if (!services.isEmpty())
                return true
        }
        return false
    }

    private fun bind(values: List<DigestObject>) {
        try {
            // Cache failures are swallowed so display still proceeds; this key matches the one
            // error() loads from.
            mAct.transactionCoordinator.cache("digest", if (mAct.isNullOrEmpty(eid)) "public" else eid, values)
        } catch (ignored: Exception) {

        }

        // Keeps the soft keyboard from resizing or panning the layout while the search field is
        // used.
        mAct.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        var searchBar1: EditText = findViewById(R.id.digest_search)
        // Hidden first so the bar is visible only when searchEnabled is true at this bind.
        findViewById<View>(R.id.searchBar).visibility = View.GONE
        if (searchEnabled) {
            searchBar1.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        val digestAdapter = recycler!!.adapter as BaseAdapter<*, *>?
                        digestAdapter!!.filter(searchBar1.text.toString())
                    } catch (ignored: Exception) {
                    }
                    mAct.hideKeyboard()
                    v.clearFocus()
                    return@OnEditorActionListener true
                }
                false
            })

            findViewById<View>(R.id.searchBar).visibility = View.VISIBLE
        }

        // Spinner and shimmer are stopped on both the empty and the non-empty path.
        refresh!!.isRefreshing = false

        loading!!.visibility = View.GONE

        if (values.isEmpty()) {
            findViewById<View>(R.id.no_entries_image).visibility = View.VISIBLE
            noEntriesDigest = findViewById(R.id.no_entries_text)
            // The literal text "null" counts as absent too. The title is parsed as HTML and shown
            // as plain text, so "<b>None</b>" displays "None".
            if (emptyDataTitle != null && emptyDataTitle != "" && emptyDataTitle != "null") {
                noEntriesDigest!!.text = HtmlCompat.fromHtml(emptyDataTitle!!, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                noEntriesDigest!!.visibility = View.VISIBLE
            } else {
                noEntriesDigest!!.visibility = View.GONE
            }
        } else {
            recycler!!.visibility = View.VISIBLE
            recycler!!.layoutManager = LinearLayoutManager(mAct)
            // The list is copied into a Vector before it is handed over with the item layout.
            DigestViewBindClosure2(this, mAct, recycler!!, Vector(values), R.layout.digest_item)
        }
    }

    /**
     * Dereferences refresh immediately, so inflate() must already have run when this is called.
     */
    private fun build() {
        refresh!!.isRefreshing = true
        // Hash and time come from one call on the shared APICoordinator, so the pair sent in the
        // params belongs together.
        val hashAndTimePair = APICoordinator.getInstance().getHashAndTime()
        val hash = hashAndTimePair.first
        val time = hashAndTimePair.second
        val params = ArrayList<Pair<String, String>>()
        params.add(Pair("appID", resources.getString(R.string.app_id)))
        params.add(Pair("hash", hash))
        params.add(Pair("time", time.toString()))
        // With appID null and eid "42" the URL is baseRoute + the app_id resource + "/42"; with
        // eid empty, no trailing segment is added.
        val url = baseRoute + (if (!mAct.isNullOrEmpty(appID)) appID else resources.getString(R.string.app_id)) + if (!mAct.isNullOrEmpty(eid)) "/$eid" else ""
        mAct.apiCoordinator.GET(url,
            object : ReturnDelegate<String> {
                public override fun receive(value: String?) {
                    // A null body is treated as no data rather than an error: the empty view is
                    // shown without consulting the cache.
                    if (value != null) {
                        val list = try {
                            // A parse failure is routed to error(), which falls back to the cache;
                            // the return skips bind() for this response.
                            getDigestFeed(value)
                        } catch (e: Exception) {
                            error(e.message)
                            return
                        }
                        // View changes are posted with runOnUiThread, since bind() touches views
                        // and window flags.
                        mAct.runOnUiThread { bind(list) }
                    } else {
                        mAct.runOnUiThread {
                            loading!!.visibility = View.GONE
                            findViewById<View>(R.id.no_entries_digest).visibility = View.VISIBLE
                            refresh!!.isRefreshing = false
                        }
                    }
                }

                public override fun error(error: String?) {
                    try {
                        // Same key that bind() caches under
                        val cache = mAct.transactionCoordinator.load("digest", if (mAct.isNullOrEmpty(eid)) "public" else eid) as List<DigestObject>
                        mAct.runOnUiThread { bind(cache) }
                    } catch (e: Exception) {
                        OCVLog.d("Core - Caching Error", "No digest cached. No data will display...")
                        mAct.runOnUiThread {
                            loading!!.visibility = View.GONE
                            findViewById<View>(R.id.no_entries_digest).visibility = View.VISIBLE
                            refresh!!.isRefreshing = false
                        }
                    }
                }
            },
            Pair("x-api-key", resources.getString(R.string.aws_api_key)), params, "")
    }

    /**
     * Clears eid before unregistering from the activity's lifecycle delegates.
     */
    override fun onDestroy() {
        eid = ""
        mAct.removeDelegate(this)
    }

    private fun getDigestFeed(json: String): List<DigestObject> {
        // A fresh Moshi instance is built on each call; the two custom adapters are added before
        // KotlinJsonAdapterFactory, so Moshi consults them first. A body of JSON null makes
        // fromJson return null, the !! throws, and receive() sends that to error().
        val adapterDigestFeeds = Moshi.Builder().add(AnyBlogExtraMoshiAdapter()).add(StringArrayListMoshiAdapter()).add(KotlinJsonAdapterFactory()).build()
        val listMyData = Types.newParameterizedType(MutableList::class.java, DigestObject::class.java)
        val adapter = adapterDigestFeeds.adapter<List<DigestObject>>(listMyData)
        return adapter.fromJson(json)!!
    }

    /**
     * Holds the six child views of digest_item, found once in bindViews(); the fields are
     * lateinit, so reading one before bindViews() runs throws.
     */
    class DigestViewHolder(itemView: View) : BaseViewHolder(itemView) {

        lateinit var title: TextView
        lateinit var description: TextView
        lateinit var date: TextView
        lateinit var origin: TextView
        lateinit var icon: ImageView
        lateinit var image: ImageView

        override fun bindViews() {
            this.title = findViewById(R.id.digest_title)
            this.description = findViewById(R.id.digest_description)
            this.date = findViewById(R.id.digest_date)
            this.origin = findViewById(R.id.digest_source)
            this.icon = findViewById(R.id.digest_icon)
            this.image = findViewById(R.id.digest_image)
        }
    }
}
