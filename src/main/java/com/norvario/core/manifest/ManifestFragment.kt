/*
 * Builds a menu screen from the app manifest. On view creation it points the shared
 * ManifestBuilder and ManifestParser at the host activity and inflates the layout, optionally
 * inside an ad wrapper. On resume it either parses the menu feature named by the "manifestKey"
 * argument or reuses the current manifest, then builds it into R.id.manifest_root. After that it
 * may redirect once to the weather feature and may show the first launch popup. State is shared
 * through the builder's popup flags, the parser's currentManifest and values cached in the
 * transaction coordinator.
 */
package com.norvario.core.manifest

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.dialog.DialogItem
import com.norvario.core.error.OCVLog
import com.norvario.core.features.weather.WeatherFragment
import com.norvario.core.manifest.builders.ManifestBuilder
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.transactions.Delegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

import kotlin.jvm.JvmStatic

open class ManifestFragment : OCVFragment() {
    /**
     * Both are singletons shared by every instance, so onCreateView re-targets them at this
     * fragment's activity each time a view is created.
     */
    protected val builder: ManifestBuilder = ManifestBuilder.getInstance()
    protected val parser: ManifestParser = ManifestParser.getInstance()
    /**
     * Ensures the manifestKey menu is parsed only once per fragment instance; later resumes only
     * restore the toolbar title.
     */
    private var menuLoaded = false

    init {
        // With the default false, onCreateView sets no toolbar and evaluateBuildStatus skips
        // rebuilding an already built manifest.
        usesToolbar = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        validate()
        builder.setActivity(mAct)
        parser.setActivity(mAct)
        mAct.permissionCoordinator.requestPermissions(60)
        mAct.permissionCoordinator.requestPermission(59)
        if (usesToolbar) {
            mAct.setToolbar(header, subheader, null)
        }
        // Registers this fragment's child manager so the coordinator can place nested fragments
        // inside it.
        mAct.fragmentCoordinator.setChildFragmentManager(childFragmentManager)
        try {
            // The view is inflated only once per instance, so a recreated view keeps the layout
            // that was already built.
            if (view == null) {
                // Any non-null "adFeed" value wraps the menu layout inside frag_container of the
                // ad root.
                if (arguments!!["adFeed"] != null) {
                    view = inflater.inflate(R.layout.ad_root, null)
                    ManifestActionRunner.getInstance(mAct)
                    setupAds()
                    val container = findViewById<FrameLayout>(R.id.frag_container)
                    container.addView(inflater.inflate(layoutID, null))
                } else {
                    view = inflater.inflate(layoutID, null)
                }
                // Stored before onViewInflated so subclasses can read it there.
                this.savedInstanceState = savedInstanceState
                onViewInflated()
                OCVLog.i("OCV - Information", "[" + javaClass.simpleName + " opened]")
            }
        } catch (e: Exception) {
            Log.e("OCV - Critical Error", e.message ?: e.toString())
            e.printStackTrace()
            view = View(mAct)
        }
        return view
    }

    override fun onResume() {
        Log.d("OCV - Information", javaClass.simpleName + "onResume")
        if (arguments!!["manifestKey"] != null) {
            if (!menuLoaded) {
                menuLoaded = true
                builder.setManifestMenuToolbar(true)
                // Parsing reports back through a callback, which sets the title and builds on the
                // UI thread.
                parser.parseManifestMenuFeature(arguments!!["manifestKey"] as String?) {
                    mAct.runOnUiThread{
                        mAct.setToolbar(parser.currentManifest!!.title, subheader, null)
                        evaluateBuildStatus()
                        super.onResume()
                    }
                }
            } else {
                // Later resumes only restore the title, without parsing or building again.
                mAct.setToolbar(parser.currentManifest!!.title, subheader, null)
            }
        } else {
            // Without a manifestKey the menu-toolbar flag is cleared and the build check runs on
            // every resume.
            builder.setManifestMenuToolbar(false)
            evaluateBuildStatus()
        }
        super.onResume()
    }

    private fun evaluateBuildStatus() {
        // A missing cached value compares as not equal to true, so it counts as false.
        val forceLoad = mAct.transactionCoordinator.load("Login", "ForceLoadManifest") as Boolean? == true
        // an already built manifest is only rebuilt when a reload is forced
        if (!usesToolbar && parser.currentManifest != null) {
            if (!parser.currentManifest!!.built || forceLoad) {
                activateManifestBuilder()
            }
        } else {
            // Reached when usesToolbar is true or no manifest is current, so the builder runs on
            // every evaluation.
            activateManifestBuilder()
        }
        // The flag is reset to false before navigating, so the weather redirect happens only once.
        if (mAct.transactionCoordinator.load("Weather", "InitialRedirect") as Boolean?== true) {
            mAct.transactionCoordinator.cache("Weather", "InitialRedirect", false)
            mAct.runOnUiThread {
                val featureID = "weather"
                // The host must be a ManifestActivity or the cast throws; if there is no manifest
                // or override, the ID falls back to "weather".
                val analyticsID = (mAct as ManifestActivity).manifest?.analyticsOverride?.weather ?: featureID
                val args = OCVArgs(
                        SerialPair("title", "Weather"),
                        SerialPair("lat", parser.currentManifest?.defaultLat),
                        SerialPair("lon", parser.currentManifest?.defaultLong),
                        SerialPair("city", parser.currentManifest?.defaultCity),
                        SerialPair("analyticsID", analyticsID)
                )
                val frag = WeatherFragment.newInstance(args, mAct) as Fragment
                mAct.fragmentCoordinator.newFragment(frag)
            }
        }
        launchPopup()
    }

    open fun activateManifestBuilder() {
        // Clears the force flag first, so a later evaluation rebuilds only if the flag is set
        // again.
        mAct.transactionCoordinator.cache("Login", "ForceLoadManifest", false)
        // afterBuild is passed as a callback, while the built flag below is set as soon as build
        // returns.
        builder.build(mAct, findViewById<ConstraintLayout>(R.id.manifest_root), { afterBuild() }, usesToolbar)
        parser.currentManifest!!.built = true
    }

    /**
     * Ends the loading state; a subclass override replaces these calls unless it calls super.
     */
    open fun afterBuild() {
        mAct.onLayoutCompleted()
        mAct.unblockLoadingChanges()
        mAct.stopLoading()
    }

    override fun setLayoutID() {
        layoutID = R.layout.main_menu
    }

    override fun onClick(v: View) {}
    override fun onStop() {
        super.onStop()
        // Clears the menu-toolbar flag so other screens don't inherit it; onResume sets it again.
        builder.setManifestMenuToolbar(false)
    }

    override fun onDestroy() {
        // Resets to the app-level manifest so later screens don't keep a menu manifest that this
        // fragment made current.
        parser.currentManifest = parser.appManifest
        super.onDestroy()
    }

    private fun launchPopup() {
        val launchPopups = parser.appManifest!!.launchPopups ?: return

        // Seeds launchPopupShown with false on the first run, so the Boolean cast in the check
        // below never meets null.
        val chosen = mAct.transactionCoordinator.load("manifest", "launchPopupShown")
        if (chosen == null) {
            mAct.transactionCoordinator.cache("manifest", "launchPopupShown", false)
        }
        if (launchPopups.isEmpty()) return
        // Only the first popup is used; the positional components give its feature IDs,
        // description, once flag, type, accept label and title.
        val (featureIDs, decription, once, _, _, type, _, accept, _, _, _, title) = launchPopups[0]

        // Popups of type "onboarding" are never shown from here.
        if (type == "onboarding") return

        // break from popup if current
        if (builder.isLaunchPopupCurrent) return

        // break from popup if already shown this session, or once-only and already accepted
        if ((once || builder.isLaunchPopupShown) && (!once || mAct.transactionCoordinator.load("manifest", "launchPopupShown") as Boolean)) {
            return
        }
        // Marks a popup as open so another evaluation doesn't stack a second dialog; each button
        // handler below clears the flag.
        builder.isLaunchPopupCurrent = true
        val popup = Dialog(mAct)
        val popupView = LayoutInflater.from(mAct).inflate(R.layout.dialog_launch, null, false)
        popup.setContentView(popupView)
        val win = popup.window
        // A transparent window means only the inflated layout draws a background.
        win!!.setBackgroundDrawableResource(android.R.color.transparent)
        if (title.length > 0) {
            val titleView = popup.findViewById<TextView>(R.id.launch_popup_title)
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
        val description = popup.findViewById<TextView>(R.id.launch_popup_description)
        if (decription.length > 0) {
            description.text = decription
        } else {
            description.visibility = View.GONE
        }
        val acceptView = popup.findViewById<TextView>(R.id.launch_popup_accept)
        if (accept.length > 0) {
            acceptView.text = accept
        } else {
            acceptView.visibility = View.GONE
        }
        // This first divider sits above the first option; each option button adds another divider
        // below itself.
        val divider = View(mAct)
        divider.setBackgroundColor(Color.GRAY)
        val dividerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mAct.getDP(1))
        divider.layoutParams = dividerParams
        val choiceContainer = popup.findViewById<LinearLayout>(R.id.launch_popup_container)
        choiceContainer.addView(divider)
        val items = ArrayList<DialogItem>()
        if (featureIDs != null) {
            for (id in featureIDs) {
                // Every listed feature ID must exist in the manifest's features map, or the !!
                // throws.
                val popupFeature = parser.appManifest!!.features[id]!!
                val popupItem = DialogItem(popupFeature.title, Delegate{
                    ManifestActionRunner.getInstance(mAct).runFeature(parser.appManifest, popupFeature)
                    popup.dismiss()
                    builder.isLaunchPopupCurrent = false
                })
                items.add(popupItem)
            }
        }
        for (item in items) {
            val button = Button(mAct, null, R.style.OCVOption)
            button.text = item.text
            button.foreground = mAct.resources.getDrawable(R.drawable.ripple_bg_rounded)
            button.textSize = 20f
            button.textAlignment = View.TEXT_ALIGNMENT_CENTER
            button.setPadding(mAct.getDP(10), mAct.getDP(10), mAct.getDP(10), mAct.getDP(10))
            button.setOnClickListener {
                item.delegate.execute()
                popup.dismiss()
                builder.isLaunchPopupCurrent = false
            }
            choiceContainer.addView(button)
            val divider2 = View(mAct)
            divider2.setBackgroundColor(Color.GRAY)
            val dividerParams2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mAct.getDP(1))
            divider2.layoutParams = dividerParams2
            choiceContainer.addView(divider2)
        }
        // The accept view doubles as the close button and records the popup as shown, both in the
        // cache and in the builder; choosing a feature sets neither flag.
        val quitButton = popup.findViewById<View>(R.id.launch_popup_accept)
        quitButton.setOnClickListener {
            mAct.transactionCoordinator.cache("manifest", "launchPopupShown", true)
            builder.setLaunchPopupShown(true)
            popup.dismiss()
            builder.isLaunchPopupCurrent = false
        }
        popup.show()
    }

    override fun onViewInflated() {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val frag = ManifestFragment()
            frag.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            frag.setArguments(bundle)
            return frag
        }
    }
}
