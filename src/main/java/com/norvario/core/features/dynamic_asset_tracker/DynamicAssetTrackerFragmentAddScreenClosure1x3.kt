/*
 * Validates every form item in the view model and, only if none fails, caches the completed form
 * with the current image state and then calls the navigation callback. Each item's error list is
 * cleared first and then refilled by the required, minimum-length and maximum-length checks, so
 * one item can carry several errors at once and stale errors from an earlier pass never remain.
 */
package com.norvario.core.features.dynamic_asset_tracker

import androidx.compose.runtime.MutableState
import com.norvario.core.models.DATError
import com.norvario.core.models.DynamicAssetTrackerFeed
import java.util.concurrent.atomic.AtomicReference

internal class DynamicAssetTrackerFragmentAddScreenClosure1x3(
    private val viewModel: DynamicAssetTrackerViewModel,
    private val fragment: DynamicAssetTrackerFragment,
    private val feed: DynamicAssetTrackerFeed,
    private val imageURL: AtomicReference<MutableState<String>?>,
    private val goToEquipmentScreen: () -> Unit
) : () -> Unit {
    override fun invoke() {
        var didFail = false
        viewModel.data.forEach { datDataItem ->
            datDataItem.errors.clear()
            if (datDataItem.formItem.optional == 0) {
                // flag required fields left empty
                if (datDataItem.response.value.length == 0) {
                    datDataItem.errors.add(DATError.REQUIRED_FIELD)
                    didFail = true
                }
            }

            // Minimum length applies to required fields always and to optional fields only when
            // they hold text; with minLength 3 and an optional field, an empty response passes
            // while "ab" fails.
            if (datDataItem.formItem.minLength != null &&
                (datDataItem.formItem.optional == 0 || datDataItem.response.value.isNotEmpty())) {
                if (datDataItem.response.value.length < datDataItem.formItem.minLength!!) {
                    datDataItem.errors.add(DATError.TOO_SHORT)
                    didFail = true
                }
            }

            // An empty response never exceeds maxLength, so this check needs no emptiness guard.
            if (datDataItem.formItem.maxLength != null) {
                if (datDataItem.response.value.length > datDataItem.formItem.maxLength!!) {
                    datDataItem.errors.add(DATError.TOO_LONG)
                    didFail = true
                }
            }
        }

        // return early if form failed validation
        if (didFail) return

        fragment.cacheCompletedForm(feed, viewModel.data, viewModel.editingItem, imageURL.get()!!)
        goToEquipmentScreen()
    }
}
