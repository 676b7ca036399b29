/*
 * Receives a new InfoItem and appends it to the list in fragment.data that matches the InfoType
 * fixed at construction. It then caches the fragment's contact inputs. If data is null, nothing is
 * added, and other types add nothing.
 */
package com.norvario.core.features.emergency_info

import com.norvario.core.models.InfoItem
import com.norvario.core.models.enums.InfoType
import com.norvario.core.transactions.ReturnDelegate

class EmergencyContactsFragmentSetInfoTypeClosure(private val type: InfoType, private val fragment: EmergencyContactsFragment) : ReturnDelegate<InfoItem?> {
    override fun receive(value: InfoItem?) {
        when (type) {
            InfoType.FAMILY -> fragment.data?.addFamilyItem(value)
            InfoType.MEDICAL -> fragment.data?.addMedicalItem(value)
            InfoType.INSURANCE -> fragment.data?.addInsuranceItem(value)
            InfoType.OUT_OF_TOWN -> fragment.data?.addOutOfTownItem(value)
            InfoType.LOCATIONS -> fragment.data?.addLocationItem(value)
            InfoType.IMPORTANT_NUMBERS -> fragment.data?.addImportantNoItem(value)
            else -> {}
        }
        // This runs for every type, including unmatched ones and a null data.
        fragment.cacheContactInputs()
    }

    // Errors are ignored
    override fun error(error: String?) {}
}
