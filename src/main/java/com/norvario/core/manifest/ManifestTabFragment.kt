/*
 * Builds a bottom tab bar from the parsed app manifest. Each tab key becomes a TabBarConfig
 * holding its fragment, title and icons, and the list is passed with the bar colours to
 * TabBarLayout. The "manifestMenu" key uses the tab bar's home fields, and every other key is
 * looked up in the manifest's features map. Without a "manifestMenu" tab, setup also requests
 * permissions, seeds default coordinates and releases the loading block. On resume, a one-time
 * cached flag can switch the pager to the weather tab.
 */
package com.norvario.core.manifest

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.pager.TabBarLayout
import com.norvario.core.features.weather.WeatherFragment
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.manifest.runners.ManifestResourceRunner
import com.norvario.core.utility.OCVArgs
import java.io.Serializable

class ManifestTabFragment: ManifestFragment() {

    init { usesToolbar = false; retainInstance = true }
    var tabBarLayout: TabBarLayout? = null

    override fun onViewInflated() {
        super.onViewInflated()

        retainInstance = true
        // Loading is started and blocked before the build, and it is unblocked only in the
        // no-"manifestMenu" branch below.
        mAct.startLoading()
        mAct.blockLoadingChanges()

        val mainManifest = parser.appManifest!!
        val selectedTabBar = mainManifest.tabBar!!

        tabBarLayout = findViewById(R.id.tab_bar_layout)

        val fragments = arrayListOf<TabBarConfig>()
        val runner = ManifestResourceRunner.getInstance(mAct)
        for (tab in parser.appManifest!!.tabBar!!.tabs) {
            // This is null when the tab key is missing from features, and the non-menu branches
            // then fail on feature!!.
            val feature = parser.appManifest!!.features[tab]
            // The menu tab gets a new ManifestFragment with the ads feed passed under "adFeed".
            // Other tabs ask ManifestActionRunner for the feature's fragment, and a null result
            // throws.
            val fragment: BaseFragment = if (tab == "manifestMenu") {
                val args = OCVArgs("adFeed", parser.appManifest!!.adsFeed)
                ManifestFragment.newInstance(args, mAct)
            } else
                ManifestActionRunner.getInstance(mAct).getFragmentFromFeature(
                    feature, parser.appManifest, false
                )!!

            val title = if (tab == "manifestMenu") selectedTabBar.homeText else feature!!.title!!

            // Remote images are used as-is, anything else is a bundled menu icon
            val icon = if (tab == "manifestMenu"){
                if (selectedTabBar.homeImage.contains("https")) selectedTabBar.homeImage
                else runner!!.getMenuIcon(selectedTabBar.homeImage)!!
            } else {
                if (!mAct.isNullOrEmpty(feature!!.imageURL))  feature.imageURL!!
                else runner!!.getMenuIcon(feature.image)!!
            }

            // Null and empty inactive URLs are both normalised to null.
            val inactiveIconURL = if (tab == "manifestMenu"){
                if (selectedTabBar.homeInactiveImageURL.isNullOrEmpty()
                ) null else selectedTabBar.homeInactiveImageURL
            } else {
                if (feature!!.inactiveImageURL.isNullOrEmpty())  null
                else feature.inactiveImageURL
            }

            val inactiveIconURLUseTint = if (tab == "manifestMenu")
                selectedTabBar.homeInactiveImageURLUseTint else feature!!.inactiveImageURLUseTint

            val tabBarConfig = TabBarConfig(
                fragment = fragment, title = title,
                icon = icon, inactiveIconURL = inactiveIconURL,
                inactiveIconURLUseTint = inactiveIconURLUseTint
            )
            fragments.add(tabBarConfig)
        }

        val bottomTabMenu = parser.appManifest!!.tabBar!!.tabs.contains("manifestMenu")
        // For example, tabs ["manifestMenu","news"] skip this whole block, so loading stays
        // blocked here.
        if (!bottomTabMenu) {
            builder.setActivity(mAct)
            parser.setActivity(mAct)
            mAct.permissionCoordinator.requestPermissions(
                60
            )
            mAct.permissionCoordinator.requestPermission(
                59
            )

            val defaultsExist = !mAct.isNullOrEmpty(parser.appManifest!!.defaultLat)
                    && !mAct.isNullOrEmpty(parser.appManifest!!.defaultLong)

            if (defaultsExist) {
                mAct.apiCoordinator.lat = parser.appManifest!!.defaultLat!!.toDouble()
                mAct.apiCoordinator.lon = parser.appManifest!!.defaultLong!!.toDouble()
            }

            mAct.unblockLoadingChanges()
        }

        // Color.parseColor throws IllegalArgumentException if any hex field is malformed.
        tabBarLayout!!.setFragments(
            fragments, Color.parseColor(selectedTabBar.backgroundHex),
            Color.parseColor(selectedTabBar.selectedButtonHex),
            Color.parseColor(selectedTabBar.unselectedButtonHex)
        )

        // Swiping is off, so tabs change only through the bar or in code.
        tabBarLayout!!.pager.isSwipeable = false
        // usesToolbar is false from init, so the toolbar root is hidden unless something changes
        // it.
        mAct.findViewById<View>(R.id.toolbar_root).visibility =
            if (!usesToolbar) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        // Jump to the weather tab once if a redirect to it was requested
        tabBarLayout?.pager?.fragments?.forEachIndexed { index, fragment ->
            if (fragment is WeatherFragment &&
                mAct.transactionCoordinator.load("Weather", "InitialRedirectTabbar") == true) {
                tabBarLayout!!.pager.currentItem = index
                // Clearing the flag means the redirect happens only on the first resume after it
                // is set.
                mAct.transactionCoordinator.cache("Weather", "InitialRedirectTabbar", false)
            }
        }

        // The tab switch happens before the superclass resume runs.
        super.onResume()
    }

    override fun setLayoutID() { layoutID = R.layout.tab_main_menu }
    /**
     * These are left empty, so this fragment adds no work to the manifest build steps.
     */
    override fun activateManifestBuilder() { }
    override fun afterBuild() { }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = ManifestTabFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            // Args are stored under "args", and the cast fails at runtime if OCVArgs is not
            // Serializable.
            bundle.putSerializable("args", args as Serializable)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
