/*
 * Callback for an OCVImage result: it writes the image's file path onto the captured VendorItem as
 * a string, then refreshes the fragment's list. A null image throws at the !!.
 */
package com.norvario.core.features.vendor_scanner

import com.norvario.core.models.OCVImage
import com.norvario.core.transactions.ReturnDelegate

class VendorScannerFragmentBindOnBindClosure1x4x1 (item: VendorItem, fragment: VendorScannerFragment): ReturnDelegate<OCVImage> {
    private val item = item
    private val fragment = fragment

    override fun receive(value: OCVImage?) {
        item.imageFilePath = value!!.filePath.toString()
        fragment.onListUpdated()
    }

    override fun error(error: String) {}

}
