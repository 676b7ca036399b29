/*
 * Shows emergency information in two swipeable tabs, contacts and a checklist, after resolving a
 * feed that is either an https URL to download or inline JSON. onViewInflated starts the loading
 * indicator and passes the "feed" argument to getFeed. getFeed fills the data field and posts
 * build to the UI thread. build styles the tabs, attaches the page adapter and wires the share
 * button. Sharing reads checklist items and contact data stored in the activity's
 * transactionCoordinator under "emergencyInfo", formats them as plain text and hands the text to
 * the activity's share method.
 */
package com.norvario.core.features.emergency_info

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.error.OCVLog
import com.norvario.core.models.EmergencyInfoFeed
import com.norvario.core.models.MyInfoData
import com.norvario.core.parsers.EmergencyInfoController
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable
import java.util.Vector

/**
 * Both the feed-parsing path and the adapter's checklist page use the data field, so build runs
 * only after data is set.
 */
class EmergencyInfoFragment : OCVFragment() {
    /**
     * These views are looked up lazily on first access, so they must not be touched before the
     * layout is inflated; build is their first user.
     */
    val viewPager by lazy { findViewById<ViewPager>(R.id.emergency_viewPager) }
    val tabLayout by lazy { findViewById<TabLayout>(R.id.emergency_tab) }
    val shareButton by lazy {findViewById<Button>(R.id.emergency_share_button)}
    lateinit var feed: String
    /**
     * Stays null until getFeed resolves a feed, and the checklist page receives whatever value it
     * holds when that page is created.
     */
    var data: EmergencyInfoFeed? = null

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity : CoordinatorActivity): BaseFragment {
            val thisFragment = EmergencyInfoFragment()
            thisFragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            thisFragment.setArguments(bundle)
            return thisFragment
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.emergency_info_frag
    }

    /**
     * The loading indicator is started before the feed is resolved. The "feed" argument must be a
     * String, or the cast throws.
     */
    override fun onViewInflated() {
        mAct.startLoading()
        val serialFeed = (arguments.get("feed"))
        getFeed(serialFeed as String)
    }

    private fun getFeed(feedString: String) {
        // check if feed is a url to a json file
        if (feedString.startsWith("https://")) {
            EmergencyInfoController(mAct).download(feedString, object : ReturnDelegate<EmergencyInfoFeed> {
                // build is posted through runOnUiThread so views are touched on the main thread
                // whichever thread delivers this result.
                override fun receive(data: EmergencyInfoFeed?) {
                    if (data != null) {
                        this@EmergencyInfoFragment.data = data
                        mAct.runOnUiThread { build() }
                    }
                    else {
                        // A null result is routed into error so logging and stopping the loading
                        // indicator happen in one place.
                        error("EmergencyPlanFeed Request Returned Null")
                    }
                }

                override fun error(message: String) {
                    OCVLog.e("OCV - Key not found", message)
                    mAct.runOnUiThread { mAct.stopLoading() }
                }
            })
        }
        // feed is already json data
        else {
            try {
                // KotlinJsonAdapterFactory lets Moshi map JSON fields onto the Kotlin class by
                // reflection.
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val jsonAdapter = moshi.adapter(EmergencyInfoFeed::class.java)
                data = jsonAdapter.fromJson(feedString)
                // Only a non-null parse result leads to build.
                if (data != null) {
                    mAct.runOnUiThread { build() }
                }
            } catch (e: Exception) {
                // feed is neither url or json data
                mAct.stopLoading()
            }
        }
    }

    private fun build() {
        // verify fragment is still part of an active activity
        if (!this.isAdded) {
            return
        }

        //set the active color
        var primaryColor = mAct.navBarColor

        //if primary color is light then make it black
        if (mAct.isLightColor(primaryColor)) {
            primaryColor = Color.BLACK
        }

        //set the tabBar colors
        tabLayout.setTabTextColors(Color.BLACK, primaryColor)
        tabLayout.setSelectedTabIndicatorColor(primaryColor)

        //set the share button color
        mAct.updateBGToColor(findViewById(R.id.emergency_share_button), primaryColor)

        //pager adapter
        viewPager.adapter = EmergencyAdapter(childFragmentManager)

        //set the tabs to the view pager
        tabLayout.setupWithViewPager(viewPager, true)

        shareButton.setOnClickListener {
            shareFeature()
        }
    }

    private fun shareFeature(){
        // The checklist page is expected to have stored its items under this key. If nothing was
        // stored, the !! below throws.
        val checklistItems = mAct.transactionCoordinator.load("emergencyInfo", "checklistItems") as Vector<EmergencyChecklistFragment.EmergencyChecklistItem>?

        var shareString = "Checklist: \n"
        // Example: a header "Kit" followed by a checked item "Water" with description "3 days"
        // appends "\n\nKit\n" then "\n✓ Water: 3 days".
        for (item in checklistItems!!.elements()) {
            // view type 0 is a section header
            if (item.viewType == 0) {
                shareString += "\n\n" + item.sectionTitle + "\n"
            }
            // Any non-zero view type counts as an item. Unchecked items get an "X" prefix.
            if (item.viewType != 0) {
                shareString += if (item.isCheckmarked) "\n\u2713 " else "\nX "
                shareString += item.title
                shareString += ": ${item.description}"
            }
        }
        shareString += "\n\n"

        // get all of the user entered data
        val emergencyContactData = mAct.transactionCoordinator.load("emergencyInfo", "emergencyContactData") as MyInfoData?
        var personal = emergencyContactData
        // Missing contact data is replaced by a default MyInfoData so the section checks below
        // never see null.
        if (personal == null) {
            personal = MyInfoData()
        }

        // family
        if (!personal.familyItems.isNullOrEmpty()) {
            shareString += "Family Contacts: \n"
            for (member in personal.familyItems) {
                if (member.title != null && member.title.isNotEmpty()) {
                    shareString += "Name: ${member.title}\n"
                }
                if (member.type != null && member.type.isNotEmpty()) {
                    shareString += "Relation: ${member.type}\n"
                }
                if (member.address != null && member.address.isNotEmpty()) {
                    shareString += "Address: ${member.address}\n"
                }
                if (member.phone != null && member.phone.isNotEmpty()) {
                    shareString += "Phone: ${member.phone}\n"
                }
                if (member.homePhone != null && member.homePhone.isNotEmpty()) {
                    shareString += "Home Phone: ${member.homePhone}\n"
                }
            }
            shareString += "\n\n"
        }

        // medical
        if (!personal.medicalItems.isNullOrEmpty()) {
            shareString += "Medical Contacts: \n"
            for (member in personal.medicalItems) {
                if (member.title!= null && member.title.isNotEmpty()) {
                    shareString += "Name: ${member.title}\n"
                }
                if (member.type != null && member.type.isNotEmpty()) {
                    shareString += "Relation: ${member.type}\n"
                }
                if (member.address != null && member.address.isNotEmpty()) {
                    shareString += "Address: ${member.address}\n"
                }
                if (member.phone != null && member.phone.isNotEmpty()) {
                    shareString += "Phone: ${member.phone}\n"
                }
                if (member.description != null && member.description.isNotEmpty()) {
                    shareString += "Description: ${member.description}\n"
                }
            }
            shareString += "\n\n"
        }

        // insurance
        if (!personal.insuranceItems.isNullOrEmpty()) {
            shareString += "Insurance Contacts: \n"
            for (member in personal.insuranceItems) {
                if (member.title != null && member.title.isNotEmpty()) {
                    shareString += "Name: ${member.title}\n"
                }
                if (member.type != null && member.type.isNotEmpty()) {
                    shareString += "Insurance Type: ${member.type}\n"
                }
                if (member.phone != null && member.phone.isNotEmpty()) {
                    shareString += "Phone: ${member.phone}\n"
                }
                if (member.description != null && member.description.isNotEmpty()) {
                    shareString += "Description: ${member.description}\n"
                }
            }
            shareString += "\n\n"
        }

        // emergency Contacts
        if (!personal.outOfTownItems.isNullOrEmpty()) {
            shareString += "Out of Town Contacts: \n"
            for (member in personal.outOfTownItems) {
                if (member.title != null && member.title.isNotEmpty()) {
                    shareString += "Name: ${member.title}\n"
                }
                if (member.phone != null && member.phone.isNotEmpty()) {
                    shareString += "Phone: ${member.phone}\n"
                }
                if (member.description != null && member.description.isNotEmpty()) {
                    shareString += "Description: ${member.description}\n"
                }
            }
            shareString += "\n\n"
        }

        // locations
        if (!personal.locationItems.isNullOrEmpty()) {
            shareString += "Location Contacts: \n"
            for (member in personal.locationItems) {
                if (member.title != null && member.title.isNotEmpty()) {
                    shareString += "Name: ${member.title}\n"
                }
                if (member.phone != null && member.phone.isNotEmpty()) {
                    shareString += "Phone: ${member.phone}\n"
                }
                if (member.address != null && member.address.isNotEmpty()) {
                    shareString += "Address: ${member.address}\n"
                }
                if (member.description != null && member.description.isNotEmpty()) {
                    shareString += "Description: ${member.description}\n"
                }
            }
            shareString += "\n\n"
        }

        // share the string
        mAct.share(shareString)
    }

    /**
     * This is an inner class, so the unqualified arguments, usesToolbar, data and mAct all come
     * from the enclosing fragment. Position 0 is the contacts page and every other position is the
     * checklist.
     */
    private inner class EmergencyAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                EmergencyContactsFragment.newInstance(com.norvario.core.utility.OCVArgs(
                        SerialPair("title", arguments.get("title")),
                        SerialPair("toolbar", usesToolbar),
                        SerialPair("feed", this@EmergencyInfoFragment.arguments.get("feed"))), mAct
                )
            } else {
                // Only the checklist page also receives data. It is read each time the state
                // adapter creates or recreates the page, so the page gets the current value.
                EmergencyChecklistFragment.newInstance(com.norvario.core.utility.OCVArgs(
                        SerialPair("title", arguments.get("title")),
                        SerialPair("toolbar", usesToolbar),
                        SerialPair("feed", this@EmergencyInfoFragment.arguments.get("feed")),
                        SerialPair("data", data as Serializable?)), mAct
                )
            }
        }

        /**
         * The titles follow the same order as getItem, so the tabs line up with their pages.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) {
                "Contacts"
            } else {
                "Checklist"
            }
        }

        override fun getCount(): Int {
            return 2
        }
    }

    override fun onClick(v: View?) {
    }
}
