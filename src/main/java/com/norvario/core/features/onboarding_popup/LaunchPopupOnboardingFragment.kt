/*
 * Pages through launch popups in a ViewPager2, one child onboarding fragment per popup. Arguments
 * supply the popup list before the view is built, and a page-change callback then relabels and
 * rewires the next and previous buttons for each position. The last page, or a lone page, turns
 * the next button into a dismiss action that caches a shown flag and lets the activity move on
 * from the launch popup.
 */
package com.norvario.core.features.onboarding_popup

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.PopupObject
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.norvario.core.utility.overrideColor
import kotlin.jvm.JvmStatic

/** Fragment shown when the app opens that pages through the launch popups as an onboarding flow.
 * */
class LaunchPopupOnboardingFragment : OCVFragment() {

    private val viewPager by lazy {
        findViewById<ViewPager2>(R.id.onboarding_view_pager)
    }
    private val nextButton by lazy {
        findViewById<Button>(R.id.onboarding_next_button)
    }
    private val previousButton by lazy {
        findViewById<Button>(R.id.onboarding_previous_button)
    }
    private val progressIndicator by lazy {
        findViewById<TextView>(R.id.onboarding_progress_indicator)
    }

    /** Static onboarding feed data. */
    var data : StaticOnboardingPopupFeed? = null

    /** The array of popups used to populate the onboarding flow. */
    var popups : List<PopupObject>? = null

    override fun onViewInflated() {
        // Popup list comes from the fragment arguments under the "popups" key and must be set
        // before buildView reads it.
        popups = arguments?.get("popups") as List<PopupObject>
        buildView()
    }

    /**
     * Clears the activity's loading state, then sets the indicator, tints both buttons with the
     * manifest's primary color, attaches the adapter and registers the page callback.
     */
    fun buildView() {
        mAct.unblockLoadingChanges()
        mAct.stopLoading()

        // With one popup the "1/1" indicator is hidden, while three popups start at "1/3".
        if (popups!!.size > 1) {
            progressIndicator.text = "1/${popups!!.size}"
        } else {
            progressIndicator.visibility = View.GONE
        }
        nextButton.background.overrideColor(Color.parseColor((mAct as ManifestActivity).manifest!!.primaryHex))
        previousButton.background.overrideColor(Color.parseColor((mAct as ManifestActivity).manifest!!.primaryHex))
        viewPager.adapter = OnboardingContainerAdapter(mAct, popups!!)
        // Turns off ViewPager2 state saving, so the current page is not restored from saved state.
        viewPager.isSaveEnabled = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            // Every selection rebinds both buttons to move one page from the selected position, so
            // on position 1 of 4, next goes to 2 and previous goes to 0.
            fun onPageSelectedListener(position: Int) {
                progressIndicator.text = "${position + 1}/${popups!!.size}"
                nextButton.setOnClickListener {
                    viewPager.currentItem = position + 1
                }
                previousButton.setOnClickListener {
                    viewPager.currentItem = position - 1
                }
            }

            // The generic listeners are bound first so that the first- and last-page branches
            // below can overwrite the next listener with the dismiss action; reversing the order
            // would lose the dismiss.
            override fun onPageSelected(position: Int) {
                onPageSelectedListener(position)
                super.onPageSelected(position)
                val constraintLayout = findViewById<ConstraintLayout>(R.id.onboarding_constraint_layout)
                // Position 0 with a single popup dismisses, position 0 with more says Next, the
                // last position dismisses, and middle pages say Next with previous shown.
                if (position == 0) {
                    if (popups!!.size == 1) {
                        nextButton.text = popups!![position].popupDismissText
                        nextButton.setOnClickListener {
                            // Records that the onboarding popup was shown, then hands off to the
                            // activity and hides the container.
                            mAct.transactionCoordinator.cache("OnboardingLaunchPopup", "hasShown", true)
                            (mAct as ManifestActivity).proceedFromLaunchPopup()
                            constraintLayout.visibility = View.GONE
                        }
                    } else {
                        nextButton.text = "Next"
                    }
                    previousButton.visibility = View.GONE
                } else if (position == popups!!.size - 1) {
                    nextButton.text = popups!![position].popupDismissText
                    nextButton.setOnClickListener {
                        mAct.transactionCoordinator.cache("OnboardingLaunchPopup", "hasShown", true)
                        (mAct as ManifestActivity).proceedFromLaunchPopup()
                        constraintLayout.visibility = View.GONE
                    }
                    previousButton.visibility = View.VISIBLE
                } else {
                    previousButton.visibility = View.VISIBLE
                    nextButton.text = "Next"
                }
            }
        })
    }

    override fun setLayoutID() {
        layoutID = R.layout.onboarding_container_fragment
    }

    override fun onClick(v: View) {

    }

    /**
     * Inner class so each child can be passed the outer fragment's usesToolbar along with its
     * popup.
     */
    inner class OnboardingContainerAdapter(val mAct: CoordinatorActivity, val popupsList: List<PopupObject>) : FragmentStateAdapter(mAct) {
        override fun getItemCount(): Int {
            return popupsList.size
        }

        override fun createFragment(position: Int): Fragment {
            return OnboardingFragment.newInstance(OCVArgs(SerialPair("popupObject", popupsList[position]), SerialPair("toolbar", usesToolbar)), mAct)
        }
    }

    companion object {
        /**
         * Stores args in the bundle under "args" and attaches the coordinator activity before
         * returning.
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = LaunchPopupOnboardingFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
