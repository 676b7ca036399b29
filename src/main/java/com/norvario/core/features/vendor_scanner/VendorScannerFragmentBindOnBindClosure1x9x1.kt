/*
 * Callback for a yes/no answer: on true it removes the captured VendorItem from the fragment's
 * rawVendors and refreshes the list. False and errors change nothing.
 */
package com.norvario.core.features.vendor_scanner

import com.norvario.core.transactions.ReturnDelegate

class VendorScannerFragmentBindOnBindClosure1x9x1 (
    fragment: VendorScannerFragment,
    item: VendorItem)
    : ReturnDelegate<Boolean> {
    private val item = item
    private val fragment = fragment

    override fun receive(value: Boolean) {
        if (value) {
            fragment.rawVendors.remove(item)
            fragment.onListUpdated()
        }
    }

    override fun error(error: String?) {}
}
