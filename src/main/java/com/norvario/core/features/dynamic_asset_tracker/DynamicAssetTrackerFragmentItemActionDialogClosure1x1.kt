package com.norvario.core.features.dynamic_asset_tracker

import androidx.compose.runtime.MutableState

import com.norvario.core.models.DATCompletedForm

/**
 * An action class used to clear the item.
 */
class DynamicAssetTrackerFragmentItemActionDialogClosure1x1(private val item: MutableState<DATCompletedForm?>) : () -> Unit {
    override fun invoke() {
        // Setting the shared state to null clears the selection for everything that reads it.
        item.value = null
    }
}
