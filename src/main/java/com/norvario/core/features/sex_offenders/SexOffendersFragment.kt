/*
 * Shows an offender feed as a two-page pager with a map page and a list page, plus a toggle for
 * switching between them. After the view is inflated, the fragment reads its arguments and starts
 * loading, then build downloads the feed named in the arguments. On success it stores the pins,
 * county and agency ID, and bind creates the pager adapter. Both pages get the same pins,
 * subtypes, signup URL and pass-through arguments. The toggle is either a toolbar menu item or a
 * floating button, and both flip the pager's current page.
 */
package com.norvario.core.features.sex_offenders

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.error.OCVLog
import com.norvario.core.models.OffenderWatchCountyObject
import com.norvario.core.models.OffenderWatchFeed
import com.norvario.core.models.OffenderWatchPin
import com.norvario.core.parsers.OffenderWatchController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs

import java.util.Vector

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater

class SexOffendersFragment : OCVFragment() {
    /**
     * Stays null unless the downloaded county has a non-empty agency ID; bind passes it to both
     * pages either way.
     */
    var agencyID: String? = null
    private var emptyDataTitle: TextView? = null
    /**
     * Assigned only in the download callback, so bind and the page factories must not run before a
     * successful receive.
     */
    private lateinit var pins: List<OffenderWatchPin>
    private lateinit var subtypes: ArrayList<String>
    private lateinit var pager: ViewPager
    var signupURL: String = "https://www.icrimewatch.net/register"
    private lateinit var county: OffenderWatchCountyObject
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewInflated() {
        emptyDataTitle = findViewById(R.id.emptyDataTitle)
        if (arguments.get("emptyDataTitle") != null) {
            emptyDataTitle!!.text = arguments.get("emptyDataTitle") as String?
        }
        // An explicit argument replaces the default sign-up link only when it is present and not
        // an empty string.
        if (arguments.get("signupURL") != null && arguments.get("signupURL") != "") signupURL =
            arguments.get("signupURL").toString()
        pager = findViewById(R.id.map_pager)!!
        // The loading state starts here and stays on through the asynchronous download; the menu
        // toggle ignores taps while it is on.
        mAct.startLoading()
        build()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        try {
            val self: MenuItem
            var icon: SpannableString
            val typedValue = TypedValue()
            mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
            val colorValue = typedValue.data
            MaterialMenuInflater
                .with(context)
                .setDefaultColor(colorValue)
                .inflate(R.menu.menu_offender_watch_toggle, menu)
            // The title names the page the user can switch to: page 0 is the map, so the label
            // offers "List".
            icon = if (pager.currentItem == 0) {
                SpannableString("List")
            } else {
                SpannableString("Map")
            }
            self = menu.findItem(R.id.offender_watch_view_toggle)
            // The span runs from 0 to the full length, so the whole title is drawn in the
            // activity's nav bar text color.
            icon.setSpan(
                ForegroundColorSpan(mAct.navBarTextColor),
                0,
                icon.length,
                0
            )
            self.title = icon
            menu.findItem(R.id.offender_watch_view_toggle).title = icon
            menu.findItem(R.id.offender_watch_view_toggle).setOnMenuItemClickListener {
                if (it.itemId == R.id.offender_watch_view_toggle) {
                    // Taps during loading do nothing, which keeps the pager from being switched
                    // before the download has finished.
                    if (!mAct.isLoading()) {
                        if (pager.currentItem == 0) {
                            pager.currentItem = 1
                            icon = SpannableString("Map")
                        } else {
                            pager.currentItem = 0
                            icon = SpannableString("List")
                        }
                        icon.setSpan(
                            ForegroundColorSpan(mAct.navBarTextColor),
                            0,
                            icon.length,
                            0
                        )
                        it.title = icon
                    }
                }
                // Returning false leaves the click unconsumed, so the normal menu handling still
                // runs after the page flip.
                false
            }
        } catch (e: Exception) {
            Log.e("OCV - Layout Error", "Menu failed to inflate")
        }
    }

    fun build() {
        // Both casts throw if the "subtypes" or "feed" argument is missing or has another type.
        subtypes = arguments.get("subtypes") as ArrayList<String>
        val feed = arguments.get("feed") as String
        OffenderWatchController(mAct)
            .download(feed, object : ReturnDelegate<OffenderWatchFeed> {
                override fun receive(value: OffenderWatchFeed?) {
                    if (value != null) {
                        pins = value.data.flat
                        county = value.data.county
                        if (county.agencyId != null) {
                            // Only an agency ID that is both non-null and non-empty replaces the
                            // current value.
                            if (county.agencyId != "") {
                                agencyID = county.agencyId
                            }
                        }
                        bind()
                    } else {
                        // Inside this delegate object the call resolves to the delegate's own
                        // error method, so a null feed goes down the same path as a failed
                        // download.
                        error("No content")
                        Log.d("ERROR", "build() - receive: No content")
                    }
                }

                override fun error(error: String?) {
                    // The cached-content message is tried first; the retry snackbar and critical
                    // log appear only when showing it throws.
                    try {
                        mAct.showCacheMessage()
                    } catch (e: Exception) {
                        mAct.displaySnackbar(
                            "There was an error loading the content. Would you like to retry?",
                            null
                        )
                        OCVLog.e("OCV - Critical Error", error)
                    }
                }
            })
    }

    fun bind() {
        // ViewPager raises limits below 1 to its default of 1, and there are only two pages, so
        // both pages stay created.
        pager.offscreenPageLimit = 0
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun saveState(): Parcelable? {
                // The base state is kept, but its "states" entry is cleared so that page fragments
                // are recreated fresh rather than restored.
                val bundle = super.saveState() as Bundle?
                if (bundle != null) {
                    bundle.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
                }
                return bundle
            }

            override fun getItem(position: Int): Fragment {
                // The map page receives the pins as an ArrayList together with the county. The
                // list page receives a Vector copy and no county.
                return if (position == 0) {
                    SexOffendersMapFragment.newInstance(
                        OCVArgs(
                            Pair("pins", ArrayList(pins)),
                            Pair("subtype", subtypes),
                            Pair("county", county),
                            Pair("signupURL", signupURL),
                            Pair("agencyID", agencyID),
                            Pair("toolbar", arguments.get("toolbar")),
                            Pair("formDetailID", arguments.get("formDetailID")),
                            Pair("detailButtons", arguments.get("detailButtons")),
                            Pair("detailButton", arguments.get("detailButton"))
                        ), mAct
                    )
                } else {
                    SexOffendersListFragment.newInstance(
                        OCVArgs(
                            Pair("pins", Vector(pins)),
                            Pair("subtype", subtypes),
                            Pair("signupURL", signupURL),
                            Pair("agencyID", agencyID),
                            Pair("toolbar", arguments.get("toolbar")),
                            Pair("formDetailID", arguments.get("formDetailID")),
                            Pair("detailButtons", arguments.get("detailButtons")),
                            Pair("detailButton", arguments.get("detailButton"))
                        ),
                        mAct
                    )
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> "Map"
                    1 -> "List"
                    else -> null
                }
            }

            override fun getCount(): Int {
                return 2
            }
        }
        // Start on the list page when configured so or when a screen reader is active
        pager.currentItem =
            (if (subtypes.contains("list")) 1 else 0) or if (isScreenReaderOn(requireContext())) 1 else 0
        // With a toolbar the menu item does the toggling, so the floating button frame is hidden;
        // otherwise the button takes over that role.
        if (usesToolbar) {
            val fab_frame = findViewById<View>(R.id.offenderwatch_fab_frame)
            fab_frame.visibility = View.GONE
        } else {
            val fab_frame = findViewById<FrameLayout>(R.id.offenderwatch_fab_frame)
            val fab = findViewById<MaterialIconView>(R.id.offenderwatch_fab)
            mAct.updateBGToAppColor(fab_frame)
            // The icon shows the page the user can go back to: moving to the list (page 1) shows
            // the map icon, and moving to the map shows the library icon.
            fab.setOnClickListener {
                if (pager.currentItem == 0) {
                    pager.currentItem = 1
                    fab.icon = MaterialDrawableBuilder.IconValue.MAP
                } else {
                    pager.currentItem = 0
                    fab.icon = MaterialDrawableBuilder.IconValue.LIBRARY_BOOKS
                }
            }
            fab.visibility = View.VISIBLE
        }
    }

    private fun isScreenReaderOn(context: Context): Boolean {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        var isAccessibilityEnabled = false
        // Only enabled services that provide spoken feedback count, so other accessibility
        // services still open on the map page.
        if (am.isEnabled) {
            isAccessibilityEnabled = am.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_SPOKEN
            ).isNotEmpty()
        }
        if (isAccessibilityEnabled) {
            return true
        }
        return false
    }

    override fun onClick(v: View) {}
    /**
     * The base class reads layoutID to inflate the view that holds emptyDataTitle, map_pager and
     * the button views.
     */
    override fun setLayoutID() {
        layoutID = R.layout.offender_watch_frag
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // The fragment is created without arguments and then given the activity and a bundle
            // that holds the serialized args under "args".
            val fragment = SexOffendersFragment()
            fragment.coordinatorAct = activity
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
