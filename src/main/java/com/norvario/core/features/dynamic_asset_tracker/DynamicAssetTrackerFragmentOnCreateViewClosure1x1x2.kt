/*
 * Sets the fragment's navigation state back to 0 and calls setSilenceBack(false), undoing what the
 * 1x1x1 closure sets.
 */
package com.norvario.core.features.dynamic_asset_tracker

import com.norvario.core.manifest.ManifestActivity

class DynamicAssetTrackerFragmentOnCreateViewClosure1x1x2(private val fragment: DynamicAssetTrackerFragment) : () -> Unit {
    override fun invoke()  {
        fragment.navigation.value = 0
        (fragment.mAct as ManifestActivity).setSilenceBack(false)
    }
}
