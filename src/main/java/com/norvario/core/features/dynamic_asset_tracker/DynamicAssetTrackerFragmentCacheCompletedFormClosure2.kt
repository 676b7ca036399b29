package com.norvario.core.features.dynamic_asset_tracker

import com.norvario.core.models.DATCompletedForm

/**
 * A predicate that matches the old cached item.
 */
class DynamicAssetTrackerFragmentCacheCompletedFormClosure2(private val oldCacheItem: DATCompletedForm?) : (DATCompletedForm) -> Boolean{
    override fun invoke(it: DATCompletedForm): Boolean {
        // Compares with equals(); a null oldCacheItem never matches, since the list items are
        // non-null.
        return it == oldCacheItem
    }
}
