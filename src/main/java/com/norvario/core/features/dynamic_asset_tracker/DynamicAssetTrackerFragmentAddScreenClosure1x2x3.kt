/*
 * Clears the shared image state to an empty string when called as a no-argument callback.
 */
package com.norvario.core.features.dynamic_asset_tracker

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class DynamicAssetTrackerFragmentAddScreenClosure1x2x3(private val imageURL: AtomicReference<MutableState<String>?>) :
    () -> Unit {
    override fun invoke() {
        imageURL.get()!!.value = ""
    }
}
