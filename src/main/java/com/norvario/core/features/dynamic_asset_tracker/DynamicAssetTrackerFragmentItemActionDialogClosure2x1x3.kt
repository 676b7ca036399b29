package com.norvario.core.features.dynamic_asset_tracker

import androidx.compose.runtime.MutableState

import java.util.concurrent.atomic.AtomicReference

/**
 * An action that when confirmed will toggle a boolean flag for if an item needs to be confirmed
 * before being deleted.
 */
class DynamicAssetTrackerFragmentItemActionDialogClosure2x1x3(private val deleteConfirmFlag : AtomicReference<MutableState<Boolean>?>
) : () -> Unit {
    override fun invoke() {
        // Flips between the action choice and the delete confirmation. The flag must be set, or !!
        // throws.
        deleteConfirmFlag.get()!!.value = !deleteConfirmFlag.get()!!.value

    }
}
