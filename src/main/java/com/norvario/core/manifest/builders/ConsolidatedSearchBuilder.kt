/*
 * Builds a vertical layout of a search bar over a results list. Each text change clears the list
 * and adds one ListBar per matching feature. Tapping a ListBar runs its feature through the shared
 * ManifestActionRunner.
 */
package com.norvario.core.manifest.builders

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.QuickTextWatcher
import com.norvario.core.components.ListBar
import com.norvario.core.databinding.SearchBinding
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.transactions.Delegate

/**
 * Builds the "consolidatedSearch" layout item: a search bar over the titles of all the manifest's
 * features, listing the matches as menu rows that run their feature.
 */
class ConsolidatedSearchBuilder(val mAct: CoordinatorActivity) {
    /**
     * Read once at construction; the activity must be a ManifestActivity that already has a
     * manifest.
     */
    val manifest: MainManifestFeed = (mAct as ManifestActivity).manifest!!

    fun buildConsolidatedSearch(): View {
        val layout = LinearLayout(mAct)
        layout.orientation = LinearLayout.VERTICAL
        val searchBar = SearchBinding.inflate(LayoutInflater.from(mAct))
        mAct.updateBGToAppColor(searchBar.searchBar)
        val results = LinearLayout(mAct)
        results.orientation = LinearLayout.VERTICAL
        layout.addView(searchBar.root)
        layout.addView(results)

        // Results are rebuilt from scratch on every change rather than updated.
        searchBar.search.addTextChangedListener(object : QuickTextWatcher() {
            override fun onTextUpdated(text: String) {
                results.removeAllViews()
                // Surrounding spaces are ignored, so "  bill " searches for "bill".
                val query = text.trim()
                // An empty query leaves the list empty. Otherwise matching is a case-insensitive
                // substring test, so "bill" matches "Pay Bill" and "Billing". distinctBy keeps
                // only the first feature of each title, in the map's iteration order.
                if (query.isEmpty()) return
                // section titles (type 60) are not features
                manifest.features.values
                    .filter { it.type != "60" && it.title?.contains(query, ignoreCase = true) == true }
                    .distinctBy { it.title }
                    .forEach { feature ->
                        results.addView(ListBar(mAct, feature.title, manifest.buttonTextHex, manifest.buttonHex, Delegate {
                            ManifestActionRunner.getInstance(mAct).runFeature(manifest, feature)
                        }, manifest.listMenuShowIndicator))
                    }
            }
        })
        return layout
    }
}
