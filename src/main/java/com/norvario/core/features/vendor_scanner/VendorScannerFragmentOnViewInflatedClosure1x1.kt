/*
 * Callback that adds each VendorItem it receives to the end of the fragment's rawVendors, then
 * refreshes the list. Errors are ignored.
 */
package com.norvario.core.features.vendor_scanner

import com.norvario.core.transactions.ReturnDelegate

class VendorScannerFragmentOnViewInflatedClosure1x1 (fragment: VendorScannerFragment): ReturnDelegate<VendorItem> {
    private val fragment = fragment

    override fun receive(value: VendorItem) {
        fragment.rawVendors.add(value)
        fragment.onListUpdated()
    }

    override fun error(error: String) {}
}
