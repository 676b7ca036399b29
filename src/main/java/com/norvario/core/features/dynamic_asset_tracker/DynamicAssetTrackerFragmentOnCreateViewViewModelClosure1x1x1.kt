/*
 * Builds the view model from the fragment's "url" and "xAPIKey" arguments; a missing or non-String
 * value makes the cast throw.
 */
package com.norvario.core.features.dynamic_asset_tracker

class DynamicAssetTrackerFragmentOnCreateViewViewModelClosure1x1x1(private val fragment: DynamicAssetTrackerFragment) :
        () -> DynamicAssetTrackerViewModel {
    override fun invoke(): DynamicAssetTrackerViewModel {
        return DynamicAssetTrackerViewModel(
                fragment.arguments.get("url") as String,
                fragment.arguments.get("xAPIKey") as String
        )
    }
}
