/*
 * Draws a column of floating action buttons for the equipment screen: a share button, shown only
 * when cached completed forms exist, then a button that resets the form and opens the add screen.
 * Button backgrounds and icon tints come from the host activity's app manifest, parsed from colour
 * strings into Compose colours. The class keeps the cached list, fragment, feed and view model it
 * was built with, so the share button always uses that list rather than any later cache.
 */
package com.norvario.core.features.dynamic_asset_tracker

import android.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norvario.core.R
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.DATCompletedForm
import com.norvario.core.models.DynamicAssetTrackerFeed

internal class DynamicAssetTrackerFragmentEquipmentScreenClosure(
    private val cachedValues: List<DATCompletedForm>?,
    private val fragment: DynamicAssetTrackerFragment,
    private val feed: DynamicAssetTrackerFeed,
    private val viewModel: DynamicAssetTrackerViewModel,
    private val goToAddScreen: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier) {
            // A null list and an empty list both hide the share button and its spacer.
            if (cachedValues != null && cachedValues.isNotEmpty()) {
                FloatingActionButton(
                    onClick = {
                        fragment.shareCards(cachedValues, feed)
                    },
                    backgroundColor = fragment.let {
                        // Requires mAct to be a ManifestActivity with a loaded manifest; the cast
                        // or !! throws otherwise, and parseColor throws on an unparseable colour
                        // string.
                        androidx.compose.ui.graphics.Color(
                            Color.parseColor((it.mAct as ManifestActivity).parser.appManifest!!.navBarColor)
                        )
                    }
                ) {
                    Icon(
                        painterResource(R.drawable.share),
                        contentDescription = "share icon",
                        modifier = Modifier.size(25.dp),
                        tint = fragment.let {
                            androidx.compose.ui.graphics.Color(
                                Color.parseColor((it.mAct as ManifestActivity).parser.appManifest!!.navBarTextColor)
                            )
                        }

                    )
                }
                // Adds ten units of space between the share button and the add button.
                BasicSpacer(10)
            }
            // Each sub-dropdown entry gets a fresh empty state list before resetData, so choices
            // from the previous form are not carried into the next one.
            FloatingActionButton(
                onClick = {
                    viewModel.subDropdowns.forEach { (key) ->
                        viewModel.subDropdowns[key] = mutableStateListOf()
                    }
                    viewModel.resetData()
                    goToAddScreen()
                },
                backgroundColor = fragment.let {
                    androidx.compose.ui.graphics.Color(
                        Color.parseColor((it.mAct as ManifestActivity).parser.appManifest!!.navBarColor)
                    )
                }
            ) {
                Icon(
                    painterResource(R.drawable.moreplus),
                    contentDescription = "plus icon",
                    modifier = Modifier.size(25.dp),
                    tint = fragment.let {
                        androidx.compose.ui.graphics.Color(
                            Color.parseColor((it.mAct as ManifestActivity).parser.appManifest!!.navBarTextColor)
                        )
                    }

                )
            }
        }
    }
}
