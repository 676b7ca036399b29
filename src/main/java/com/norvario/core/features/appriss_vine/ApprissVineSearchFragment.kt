/*
 * Shows a paged, sortable list of inmate entries fetched from a list endpoint, with a search bar
 * that switches to a search endpoint and a button that opens either a manifest feature or a
 * registration web page. onViewInflated reads the arguments and subtype flags. It then either
 * selects a spinner entry, whose listener starts parseFeed, or, in search-only mode, builds the
 * empty layout directly. parseFeed and searchAPICall decode the JSON response with Moshi into data
 * and inmatesVector, then post buildLayout to the UI thread, which creates the adapter when
 * entries exist. A paginated parseFeed appends to inmatesVector and uses the adapter, so a
 * non-empty fresh load must come first.
 */
package com.norvario.core.features.appriss_vine

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.ApprissInmateItem
import com.norvario.core.models.ApprissVineFeed
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.OCVSnackbarPackage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.Vector

class ApprissVineSearchFragment : OCVFragment() {

    /**
     * Backing store for the adapter. It is replaced on each fresh load or search and appended to
     * on paginated loads, so it must be initialized before parseFeed(true) runs.
     */
    lateinit var inmatesVector: Vector<ApprissInmateItem>
    /**
     * Entries from the most recent fresh load or search; inmatesVector is built from it.
     */
    lateinit var inmatesList: List<ApprissInmateItem>
    /**
     * Last decoded response; buildLayout reads its pagination total for the search hint.
     */
    var data: ApprissVineFeed? = null
    /**
     * Created in buildLayout only when entries exist, and dereferenced with !! on paginated loads.
     */
    internal var adapter: BaseAdapter<InmateViewHolder, ApprissInmateItem>? = null
    /**
     * Set by the "classic" subtype; picks which registration page the manage button opens when no
     * feature ID is configured.
     */
    var classic = false
    var useSMS = true
    var usePhotos = true
    var noInmateID = false
    var noVINEList = false
    var noVINEDetail = false
    /**
     * Cleared on the UI thread once a paginated load has been applied.
     */
    var isLoading = false

    val inmatesRecycler: RecyclerView by lazy { findViewById<RecyclerView>(R.id.inmates_list) }
    private val sortingSpinner: Spinner by lazy { findViewById<Spinner>(R.id.spinner_sorting) }
    private val searchOnlyView: View by lazy { findViewById<View>(R.id.search_only) }
    private val managePreviousView: Button by lazy { findViewById<Button>(R.id.manage_notifications) }
    /**
     * Assigned in buildLayout; code that can run earlier checks isInitialized before touching it.
     */
    lateinit var inmateSearch: EditText
    val paginatingView: ProgressBar by lazy { findViewById<ProgressBar>(R.id.pagination_loading) }
    /**
     * Page number sent to the list endpoint. It is reset to 1 when the sort changes or the search
     * text is deleted down to nothing.
     */
    var page = 1
    var onlySearch = false
    /**
     * Sort key sent with both list and search requests. After onViewInflated it is one of
     * dateDesc, dateAsc, nameAZ or nameZA.
     */
    var currentSort = ""
    var manageNotificationText = ""
    var manageNotificationsFeatureID = ""
    var manageNotificationDetailText = ""
    var manageNotificationDetailFeatureID = ""
    /**
     * Defaults to "prod"; the "prep" subtype overrides any argument value.
     */
    lateinit var apprissStage: String
    /**
     * Taken from the apiKey argument or, if absent, from the string resource; it is sent as the
     * x-api-key header.
     */
    lateinit var apiKey: String
    var searchShowTotalCount = true

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = ApprissVineSearchFragment()
            fragment.coordinatorAct = activity
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onViewInflated() {
        mAct.startLoading()
        inmatesList = listOf()
        // Missing arguments fall back to defaults; a present value that is not a String throws at
        // the cast.
        apiKey = (arguments["apiKey"] ?: mAct.resources.getString(R.string.aws_api_key)) as String
        manageNotificationText = (arguments["apprissRegistrationText"] ?: "") as String
        manageNotificationsFeatureID = (arguments["apprissRegistrationFeatureID"] ?: "") as String
        manageNotificationDetailText =
            (arguments["apprissRegistrationDetailText"] ?: "") as String
        manageNotificationDetailFeatureID =
            (arguments["apprissRegistrationDetailFeatureID"] ?: "") as String
        apprissStage = (arguments["apprissStage"] ?: "prod") as String
        // Spinner positions map to sort keys here and in setSpinnerToSort: 0 is a prompt, 1 is
        // dateDesc, 2 dateAsc, 3 nameAZ and 4 nameZA.
        val items = ArrayList<String>()
        items.add("Select sorting method")
        items.add("Date Newest-Oldest")
        items.add("Date Oldest-Newest")
        items.add("A-Z")
        items.add("Z-A")
        val spinnerItem = R.layout.spinner_item
        val sortAdapter = ApprissVineSearchFragmentOnViewInflatedSortingAdapterClosure(items, mAct, spinnerItem)
        sortingSpinner.adapter = sortAdapter
        sortingSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Any selection, including the prompt at position 0, restarts at page 1 and reloads.
            // Position 0 keeps the previous sort key.
            override fun onItemSelected(parent: AdapterView<*>, v: View?, position: Int, id: Long) {
                page = 1
                when (position) {
                    1 -> currentSort = "dateDesc"
                    2 -> currentSort = "dateAsc"
                    3 -> currentSort = "nameAZ"
                    4 -> currentSort = "nameZA"
                    else -> {
                        // DO NOTHING !
                    }
                }
                mAct.startLoading()
                // The search bar only exists once buildLayout has run
                if (this@ApprissVineSearchFragment::inmateSearch.isInitialized) {
                    // Clears any typed query so the text box matches the unfiltered load that
                    // follows.
                    inmateSearch.text.clear()
                    mAct.hideKeyboard()
                }
                parseFeed(false)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // Empty text keeps the label from the layout.
        if (manageNotificationText.isNotEmpty()) {
            managePreviousView.text = manageNotificationText
        }
        // Subtypes are independent flags and can be combined, e.g. ["noImages", "nameZA"] gives
        // usePhotos false and currentSort nameZA.
        val subtypes = (arguments.get("subtype") ?: ArrayList<String>()) as ArrayList<String>
        if (subtypes.contains("classic")) {
            classic = true
        }
        if (subtypes.contains("registration-sms")) {
            useSMS = false
        }
        if (subtypes.contains("noImages")) {
            usePhotos = false
        }
        if (subtypes.contains("prep")) {
            apprissStage = "prep"
        }
        if (subtypes.contains("noInmateID")) {
            noInmateID = true
        }
        if (subtypes.contains("noVINEList")) {
            managePreviousView.visibility = View.GONE
            noVINEList = true
        }
        if (subtypes.contains("noVINEDetail")) {
            noVINEDetail = true
        }
        if (subtypes.contains("noShowEntryCount")) {
            searchShowTotalCount = false
        }
        // Sort subtypes are checked in the order nameAZ, nameZA, dateAsc, so with both nameAZ and
        // dateAsc present nameAZ wins. If none is present, the sort is dateDesc.
        if (!subtypes.contains("searchOnly")) {
            searchOnlyView.visibility = View.GONE
            when {
                subtypes.contains("nameAZ") -> currentSort = "nameAZ"
                subtypes.contains("nameZA") -> currentSort = "nameZA"
                subtypes.contains("dateAsc") -> currentSort = "dateAsc"
                else -> currentSort = "dateDesc"
            }
            // Selecting a spinner entry fires the listener above, which makes the first parseFeed
            // call; nothing here loads directly.
            setSpinnerToSort()
        } else {
            // Search-only mode shows no list until a search runs, so buildLayout is called with no
            // entries and no request is made.
            onlySearch = true
            searchOnlyView.visibility = View.VISIBLE
            inmatesRecycler.visibility = View.GONE
            sortingSpinner.visibility = View.GONE
            buildLayout()
        }
    }

    /**
     * With pagination false, this shows loading, replaces inmatesVector and rebuilds the layout.
     * With true, it appends the requested page in place. Each request asks for 25 entries of the
     * given page under currentSort.
     */
    fun parseFeed(pagination: Boolean) {
        if (!pagination) mAct.startLoading()
        val queries = arrayListOf(
            Pair("page", page.toString()),
            Pair("sort", currentSort),
            Pair("limit", "25")
        )
        // View changes made in the callbacks are posted with runOnUiThread.
        mAct.apiCoordinator.GET(
            "https://appriss.api.myocv.com/prod/apprissList/",
            object : ReturnDelegate<String> {

                override fun receive(value: String?) {
                    if (value != null) {
                        // A body that decodes to null, or a feed without entries, throws at the !!
                        // checks.
                        data = Moshi.Builder().add(KotlinJsonAdapterFactory())
                            .build()
                            .adapter(ApprissVineFeed::class.java)
                            .fromJson(value)!!
                        if (!pagination) {
                            inmatesList = data!!.entries!!
                            inmatesVector = Vector(inmatesList)
                            mAct.runOnUiThread {
                                buildLayout()
                            }
                        } else {
                            // Appends the new page, then hands the whole accumulated vector to the
                            // adapter again.
                            inmatesVector.addAll(data!!.entries!!)
                            mAct.runOnUiThread {
                                adapter!!.setItems(inmatesVector)
                                isLoading = false
                                paginatingView.visibility = View.GONE
                            }
                        }
                        // Caches the full accumulated vector under "inmates_list", keyed by the
                        // analyticsID argument, after both fresh and paged loads.
                        mAct.transactionCoordinator.cache(
                            "inmates_list",
                            (arguments["analyticsID"] ?: "") as String,
                            inmatesVector
                        )
                    } else {
                        // Calls this delegate's own error method, so a null body takes the same
                        // path as a failed request.
                        error("No content")
                    }
                }

                // The layout is still built on failure so the loading indicator stops. Retry
                // reruns a fresh load with the current page and sort.
                override fun error(error: String) {
                    mAct.displaySnackbar(
                        "There was an error loading the content. Would you like to retry?",
                        OCVSnackbarPackage("Retry") { parseFeed(false) })
                    OCVLog.e("OCV - Critical Error", error)
                    mAct.runOnUiThread {
                        buildLayout()
                    }
                }
            },
            Pair("x-api-key", apiKey),
            queries,
            arguments["appID"] as String?
        )
    }

    /**
     * Runs after every fresh load, search and list error, and directly in search-only mode. It
     * re-registers the listeners each time and creates a new adapter only when inmatesVector has
     * entries.
     */
    fun buildLayout() {
        // Set up search bar
        val toolbar = findViewById<ConstraintLayout>(R.id.searchBar)
        toolbar.setBackgroundColor(mAct.getNavBarColor())
        inmateSearch = toolbar.findViewById(R.id.inmate_search)
        // With counts enabled and a total present, the hint reads e.g. "Search 1200 Entries";
        // otherwise it falls back to the generic hint.
        inmateSearch.hint = if (searchShowTotalCount) {
            if (data?.pagination?.totalInmates != null) {
                "Search " + data?.pagination?.totalInmates + " Entries"
            } else {
                "Search by Name or Inmate ID"
            }
        } else {
            "Search by Name or Inmate ID"
        }
        // Returns true for every editor action, so all actions are consumed, including those that
        // start nothing.
        inmateSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                mAct.hideKeyboard()
                // Blank or whitespace-only text resets: search-only mode shows the empty state,
                // while list mode reloads the full list. Any other text starts a search.
                if (inmateSearch.text.trim().isEmpty()) {
                    inmateSearch.text.clear()
                    if (onlySearch) {
                        inmatesVector = Vector()
                        buildLayout()
                    } else {
                        parseFeed(false)
                    }
                } else {
                    searchAPICall(inmateSearch.text.toString())
                }
            }
            true
        }
        inmateSearch.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                val s = inmateSearch.text.toString()
                // Delete with fewer than two characters, e.g. "a", clears the field and resets to
                // page 1 as if the query were removed. Longer text lets the key through.
                if (keyCode == KeyEvent.KEYCODE_DEL && s.length < 2) {
                    inmateSearch.text.clear()
                    page = 1
                    if (onlySearch) {
                        inmatesVector = Vector()
                        buildLayout()
                    } else {
                        parseFeed(false)
                    }
                    return true
                }
                return false
            }
        })
        val manageNotificationsButton = findViewById<Button>(R.id.manage_notifications)
        // Null-checked so a layout without the button is left alone.
        if (manageNotificationsButton != null) {
            mAct.updateBGToAppColor(manageNotificationsButton)
            manageNotificationsButton.setOnClickListener {
                // With a feature ID configured, the button runs that feature from the activity's
                // manifest; a missing manifest, feature map or feature does nothing. The cast
                // requires the host to be a ManifestActivity.
                if (manageNotificationsFeatureID.isNotEmpty()) {
                    // Send to Page for info on Registration
                    val runner = ManifestActionRunner.getInstance(mAct)
                    val manifest: MainManifestFeed? = (mAct as ManifestActivity).manifest
                    if (manifest != null) {
                        val features = manifest.features
                        if (features != null) {
                            val feature: FeatureObject? = features[manageNotificationsFeatureID]
                            if (feature != null) {
                                runner.runFeature(manifest, feature)
                            }
                        }
                    }
                } else {
                    // Without a feature ID, the classic flag chooses which registration page
                    // opens.
                    val url =
                        if (classic) "https://vinelink.com/classic/#/home" else "https://vinelink.vineapps.com/search/person/registration"
                    mAct.transactionCoordinator.openLink(url)
                }
            }

        }
        // Hide Date Selection Button
        val dateSelector = findViewById<ImageView>(R.id.search_date_range)
        // INVISIBLE keeps the selector's space in the layout, unlike GONE.
        dateSelector.visibility = View.INVISIBLE
        // Hide loading indicator
        mAct.stopLoading()
        // Set up RecyclerView
        val layoutManager = LinearLayoutManager(mAct)
        layoutManager.isSmoothScrollbarEnabled = true
        val frameLayout = findViewById<FrameLayout>(R.id.inmates_frame)
        inmatesRecycler.layoutManager = layoutManager
        // Hide Preview RecyclerView
        val previewView = frameLayout.findViewById<ShimmerRecyclerView>(R.id.inmates_preview)
        previewView.visibility = View.GONE
        // Show Real List
        if (!(this::inmatesVector.isInitialized) || inmatesVector.size == 0) {
            if (onlySearch) {
                searchOnlyView.visibility = View.VISIBLE
                inmatesRecycler.visibility = View.GONE
                val noSearchResultsHeader = findViewById<TextView>(R.id.no_entries)
                noSearchResultsHeader.visibility = View.GONE
            } else {
                val listViewFrame = findViewById<RelativeLayout>(R.id.inmates_frag)
                listViewFrame.background = ColorDrawable(Color.WHITE)
                if (this::inmatesVector.isInitialized) adapter?.setItems(inmatesVector)
            }
        } else {
            inmatesRecycler.visibility = View.VISIBLE
            searchOnlyView.visibility = View.GONE
            // A new adapter is built from the current vector with the inmate_cell row layout
            // whenever entries exist, replacing the previous one.
            adapter =
                ApprissVineSearchFragmentBuildLayoutClosure5(this, mAct, inmatesRecycler, inmatesVector, R.layout.inmate_cell)
        }
    }

    /**
     * Searches by free text with the current sort and no page parameter. Results replace
     * inmatesVector entirely and, unlike parseFeed, are not cached.
     */
    private fun searchAPICall(text: String) {
        mAct.startLoading()
        val queries = arrayListOf(
            Pair("q", text),
            Pair("sort", currentSort)
        )
        mAct.apiCoordinator.GET(
            "https://appriss.api.myocv.com/prod/apprissSearch/",
            object : ReturnDelegate<String> {

                override fun receive(value: String?) {
                    if (value != null) {
                        data = Moshi.Builder().add(KotlinJsonAdapterFactory())
                            .build()
                            .adapter(ApprissVineFeed::class.java)
                            .fromJson(value)!!
                        inmatesList = data!!.entries!!
                        inmatesVector = Vector(inmatesList)
                        mAct.runOnUiThread {
                            buildLayout()
                        }
                    } else {
                        error("Search didn't receive meaningful response: Check Internet")
                    }
                }

                // Unlike parseFeed's error path, this only stops loading and leaves the previous
                // list on screen. Retry repeats the same query.
                override fun error(error: String) {
                    mAct.displaySnackbar(
                        "There was an error loading the content. Would you like to retry?",
                        OCVSnackbarPackage("Retry") { searchAPICall(text) })
                    OCVLog.e("OCV - Critical Error", error)
                    mAct.runOnUiThread {
                        mAct.stopLoading()
                    }
                }
            },
            Pair("x-api-key", apiKey),
            queries,
            arguments["appID"] as String?
        )
    }

    private fun setSpinnerToSort() {
        // Inverse of the position mapping in onItemSelected; any other key, including an empty
        // one, selects position 1.
        when (currentSort) {
            "nameAZ" -> sortingSpinner.setSelection(3)
            "nameZA" -> sortingSpinner.setSelection(4)
            "dateAsc" -> sortingSpinner.setSelection(2)
            else -> sortingSpinner.setSelection(1)
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.inmate_frag
    }

    override fun onClick(v: View) {
    }

    /**
     * Holds the views of one inmate_cell row. bindViews must run before the lateinit fields are
     * read.
     */
    inner class InmateViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var inmatePhoto: ImageView
        lateinit var inmateName: TextView
        lateinit var inmateID: TextView
        lateinit var status: TextView
        lateinit var admitDate: TextView

        override fun bindViews() {
            inmatePhoto = itemView.findViewById(R.id.inmate_photo)
            inmateName = itemView.findViewById(R.id.inmate_name)
            inmateID = itemView.findViewById(R.id.inmate_id)
            status = itemView.findViewById(R.id.custody_status)
            admitDate = itemView.findViewById(R.id.admit_date)
        }
    }

}
