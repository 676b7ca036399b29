/*
 * Shows a paged onboarding sequence of popups ahead of a feature and then swaps in that feature's
 * own fragment. Popups come from the fragment arguments, or, when those are missing or empty, from
 * a JSON feed chosen by the feature type and fetched through StaticOnboardingController. Once a
 * list exists, buildView wires a ViewPager2 whose page-change callback relabels and rebinds the
 * two buttons for each page. Dismissing the last page records a flag in the transaction
 * coordinator, adds the feature fragment to the onboarding container and hides the popup layout.
 */
package com.norvario.core.features.onboarding_popup

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.error.OCVLog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.PopupObject
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.overrideColor
import com.norvario.core.utility.SerialPair

class OnboardingPopupContainer : OCVFragment() {

    /**
     * Views are resolved lazily, so they must not be touched before the layout is inflated.
     */
    private val viewPager: ViewPager2 by lazy{ findViewById(R.id.onboarding_view_pager) }
    private val nextButton: Button by lazy{ findViewById(R.id.onboarding_next_button) }
    private val previousButton: Button by lazy{ findViewById(R.id.onboarding_previous_button) }
    private val progressIndicator: TextView by lazy { findViewById(R.id.onboarding_progress_indicator) }
    /**
     * Filled from arguments or from the downloaded feed. Every later step force-unwraps it, so
     * buildView must only run once it is set.
     */
    var popups: List<PopupObject>? = null
    var feature: FeatureObject? = null
    /**
     * Holds the whole feed only when it came from the download path.
     */
    var data: StaticOnboardingPopupFeed? = null

    override fun onViewInflated() {
        // The "popups" and "featureObject" argument keys are read directly here, outside the
        // "args" bundle that newInstance writes.
        popups = arguments?.get("popups") as List<PopupObject>?
        feature = arguments?.get("featureObject") as FeatureObject?
        //If popups are null or empty, get popups from static feed, if analytic name boolean is false
        if (popups.isNullOrEmpty()) {
            // A stored true under "OnboardingPopup" skips the download and builds nothing. Only a
            // dismissal whose last popup has popupShowOnce set writes that flag.
            if(mAct.transactionCoordinator.load("OnboardingPopup", feature!!.analyticsName) != true) {
                // Any feature type not listed yields an empty request string.
                val request =
                    when(feature!!.type){
                        "31" -> "https://cdn.popup-assets.example/apps/app-id/public/int_assetTrackerOnboardingPopups.json"
                        "52" -> "https://cdn.popup-assets.example/apps/app-id/public/int_emergencyInfoOnboardingPopups.json"
                        "29" -> "https://cdn.popup-assets.example/apps/app-id/public/int_tagAlongOnboardingPopups.json"
                        "66" -> "https://cdn.popup-assets.example/apps/app-id/public/int_dynamicAssetTrackerOnboardingPopups.json"
                        "59" -> "https://cdn.popup-assets.example/apps/app-id/public/int_bloodPressureCalcOnboardingPopups.json"
                        "65" -> "https://cdn.popup-assets.example/apps/app-id/public/int_gameOnboardingPopups.json"
                        "55" -> "https://cdn.popup-assets.example/apps/app-id/public/int_dynamicMedCalcOnboardingPopup.json"
                        "43" -> "https://cdn.popup-assets.example/apps/app-id/public/int_boothTrackerOnboardingPopup.json"
                        "56" -> "https://cdn.popup-assets.example/apps/app-id/public/int_vendorScannerOnboardingPopup.json"
                        "68" -> "https://cdn.popup-assets.example/apps/app-id/public/int_audioPlaylistOnboardingPopup.json"
                        else -> ""
                    }
                val cl = StaticOnboardingController(mAct)
                // The delegate resolves asynchronously, so buildView runs only after the feed
                // arrives.
                cl.download(request, object : ReturnDelegate<StaticOnboardingPopupFeed> {
                    override fun receive(value: StaticOnboardingPopupFeed?) {
                        if (value != null) {
                            data = value
                            // The feed's list replaces the missing argument list before the pager
                            // is built from it.
                            popups = value.popups as MutableList<PopupObject>
                            buildView()
                        } else {
                            // This calls the delegate's own error method below, so a null feed
                            // takes the same fallback as a failed download.
                            error("StaticOnboardingPopupFeed Request Returned Null")
                        }
                    }

                    // Fallback path that skips onboarding entirely, logs the error and opens the
                    // feature directly.
                    override fun error(error: String?) {
                        OCVLog.e("Onboarding - Key not found", error)
                        //Open the feature behind the popups
                        val runner = ManifestActionRunner.getInstance(mAct)
                        // The fragment is added only on a fresh start, so a recreated fragment
                        // does not add it a second time.
                        val fragment: BaseFragment? = runner.getFragmentFromFeature(feature, (mAct as ManifestActivity).parser.appManifest!!, usesToolbar)
                        if (savedInstanceState == null && fragment != null) {
                            parentFragmentManager.beginTransaction().add(R.id.onboarding_fragment_container, fragment).commit()
                        }
                        // Hiding the layout leaves only the feature fragment container visible.
                        val layout: ConstraintLayout = findViewById(R.id.onboarding_constraint_layout)
                        layout.visibility = View.GONE
                    }

                })
            }
        }
        else{
            buildView()
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.onboarding_container_fragment
    }

    /**
     * Needs popups to be non-null. The counter is shown only for more than one popup, for example
     * "1/3" for three.
     */
    fun buildView() {
        if (popups!!.size > 1) {
            progressIndicator.text = "1/${popups!!.size}"
        } else {
            progressIndicator.visibility = View.GONE
        }

        //Override Button Colors
        nextButton.background.overrideColor(Color.parseColor((mAct as ManifestActivity).manifest!!.primaryHex))
        // Both buttons take the manifest's primary color, parsed from a hex string.
        previousButton.background.overrideColor(Color.parseColor((mAct as ManifestActivity).manifest!!.primaryHex))

        // Set adapter and callback for Viewpager, map popups list to Viewpager adapter
        val adapter = OnboardingContainerAdapter(mAct, popups!!)
        viewPager.adapter = adapter
        // With saving disabled, the pager does not restore its page or child fragment state on
        // recreation.
        viewPager.isSaveEnabled = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Listeners are replaced on every selection so that they capture this position. With
            // position 1 of 3, Next moves to 2 and Previous moves to 0.
            override fun onPageSelected(position: Int) {
                //Set Popup Count Increment, Handle On Click Listener for Button based on ViewPager
                progressIndicator.text = "${position + 1}/${popups!!.size}"
                nextButton.setOnClickListener {
                    viewPager.currentItem = position + 1
                }
                previousButton.setOnClickListener {
                    viewPager.currentItem = position - 1
                }
                super.onPageSelected(position)
                val layout: ConstraintLayout = findViewById(R.id.onboarding_constraint_layout)
                // The position 0 branch is checked before the last-page branch, so a single popup
                // is handled here. For a list of size 1, position 0 is also size minus 1.
                when (position) {
                    0 -> {
                        // First page; with a single popup the button dismisses straight to the feature
                        if(popups!!.size == 1){
                            nextButton.text = popups!![position].popupDismissText
                            nextButton.setOnClickListener {
                                // Only the last popup's popupShowOnce decides the key.
                                // "OnboardingPopup" is the key checked when the fragment starts,
                                // while "OnboardingPopupTemp" is not read anywhere in this
                                // fragment.
                                if(popups!!.last().popupShowOnce){
                                    mAct.transactionCoordinator.cache("OnboardingPopup", feature!!.analyticsName, true)
                                }
                                else {
                                    mAct.transactionCoordinator.cache("OnboardingPopupTemp", feature!!.analyticsName, true)
                                }
                                //Open the feature behind the popups
                                val activity = mAct
                                val runner = ManifestActionRunner.getInstance(activity)
                                val fragment: BaseFragment? = runner.getFragmentFromFeature(feature, (mAct as ManifestActivity).parser.appManifest!!, usesToolbar)
                                // Skipping the add when savedInstanceState exists keeps a
                                // duplicate feature fragment out after recreation.
                                if (savedInstanceState == null) {
                                    if (fragment != null) {
                                        parentFragmentManager.beginTransaction().add(R.id.onboarding_fragment_container, fragment).commit()
                                    }
                                }
                                layout.visibility = View.GONE
                            }
                        }
                        else{
                            nextButton.text = "Next"
                        }
                        // Previous is hidden on the first page, so position minus 1 can never be
                        // requested from there.
                        previousButton.visibility = View.GONE
                    }
                    // Final page of a list with two or more popups. The dismiss text and listener
                    // here replace the plain "advance" listener set above.
                    popups!!.size - 1 -> {
                        nextButton.text = popups!![position].popupDismissText
                        // If Final Page, set button to navigate to feature
                        nextButton.setOnClickListener {
                            if(popups!!.last().popupShowOnce){
                                mAct.transactionCoordinator.cache("OnboardingPopup", feature!!.analyticsName, true)
                            }
                            else {
                                mAct.transactionCoordinator.cache("OnboardingPopupTemp", feature!!.analyticsName, true)
                            }

                            //Open the feature behind the popups
                            val activity = mAct
                            val runner = ManifestActionRunner.getInstance(activity)
                            val fragment: BaseFragment? = runner.getFragmentFromFeature(feature, (mAct as ManifestActivity).parser.appManifest!!, usesToolbar)
                            if (savedInstanceState == null) {
                                if (fragment != null) {
                                    parentFragmentManager.beginTransaction().add(R.id.onboarding_fragment_container, fragment).commit()
                                }
                            }
                            layout.visibility = View.GONE
                        }
                        // Previous is shown again because a user can reach this page after it was
                        // hidden on the first page.
                        previousButton.visibility = View.VISIBLE
                    }
                    else -> {
                        // Middle pages show both buttons. This undoes the dismiss label left over
                        // when the user steps back from the last page.
                        previousButton.visibility = View.VISIBLE
                        nextButton.text = "Next"
                    }
                }
            }
        })
    }

    /**
     * Creates one OnboardingFragment per popup and passes along the container's toolbar setting.
     */
    inner class OnboardingContainerAdapter(val mAct: CoordinatorActivity, val popupsList: List<PopupObject>) :
            FragmentStateAdapter(mAct as FragmentActivity) {

        override fun getItemCount(): Int {
            return popupsList.size
        }

        /**
         * Each page receives its popup and the toolbar flag through OCVArgs, keyed "popupObject"
         * and "toolbar".
         */
        override fun createFragment(position: Int): Fragment {
            return OnboardingFragment.newInstance(OCVArgs(SerialPair("popupObject", popupsList[position]),
                    SerialPair("toolbar", usesToolbar)), mAct)
        }

    }

    /**
     * Factory that stores the activity on the fragment and wraps the args under the "args" key.
     */
    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val frag = OnboardingPopupContainer()
            frag.coordinatorAct = activity
            val b = Bundle()
            b.putSerializable("args", args)
            frag.setArguments(b)
            return frag
        }
    }

    /**
     * Clicks are handled by the listeners set in onPageSelected, so this override does nothing.
     */
    override fun onClick(v: View?) {

    }


}
