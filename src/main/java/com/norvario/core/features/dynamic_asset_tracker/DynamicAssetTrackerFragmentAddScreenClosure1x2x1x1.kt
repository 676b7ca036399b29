/*
 * Stores the file path of an OCVImage received through ReturnDelegate as a string in the shared
 * image state; errors are dropped.
 */
package com.norvario.core.features.dynamic_asset_tracker

import androidx.compose.runtime.MutableState
import com.norvario.core.models.OCVImage
import com.norvario.core.transactions.ReturnDelegate
import java.util.concurrent.atomic.AtomicReference

class DynamicAssetTrackerFragmentAddScreenClosure1x2x1x1(private val imageURL: AtomicReference<MutableState<String>?>):
    ReturnDelegate<OCVImage> {
    override fun receive(value: OCVImage) {
        // Requires the reference to already hold a state, since !! throws otherwise.
        imageURL.get()!!.value = value.filePath.toString()
    }

    override fun error(error: String) {
        // errors are ignored
    }

}
