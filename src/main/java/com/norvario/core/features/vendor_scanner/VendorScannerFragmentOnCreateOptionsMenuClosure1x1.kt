/*
 * Callback for a yes/no answer: on true it empties the fragment's rawVendors and refreshes the
 * list. False and errors change nothing.
 */
package com.norvario.core.features.vendor_scanner

import com.norvario.core.transactions.ReturnDelegate

class VendorScannerFragmentOnCreateOptionsMenuClosure1x1 (fragment: VendorScannerFragment) : ReturnDelegate<Boolean> {
    private val fragment = fragment

    override fun receive(value: Boolean) {
        if (value) {
            fragment.rawVendors.clear()
            fragment.onListUpdated()
        }
    }

    override fun error(error: String?) {}
}
