/*
 * Receives an edited InfoItem and writes it into the fragment's family list at position minus one.
 * It then caches the contact inputs and dismisses the open dialog.
 */
package com.norvario.core.features.emergency_info

import com.norvario.core.dialog.OCVDialog
import com.norvario.core.models.InfoItem
import com.norvario.core.transactions.ReturnDelegate

class EmergencyContactsFragmentDeleteContactClosure1x1(private val fragment: EmergencyContactsFragment, private val position: Int) : ReturnDelegate<InfoItem?> {
    override fun receive(value: InfoItem?) {
        fragment.data!!.familyItems.setElementAt(value, position - 1) // offset to ignore headers
        // This runs after the replacement, so the cached state includes the new value.
        fragment.cacheContactInputs()
        OCVDialog.dismiss()
    }

    // Errors are ignored
    override fun error(error: String) {}
}
