/*
 * Composable content for an AnimatedVisibility block. It stacks the request-agency view above the
 * login footer, and gives both the manifest and the fragment's activity cast to ManifestActivity.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.MainManifestFeed

internal class LocationManifestListHolderContent(private val manifest: MainManifestFeed, private val fragment: AllInOneFragment) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Both children are centred horizontally and stack top to bottom in call order.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            RequestAgencyView(manifest, fragment.accessMAct() as ManifestActivity)
            LoginListFooterView(manifest, fragment.accessMAct() as ManifestActivity)
        }
    }
}
