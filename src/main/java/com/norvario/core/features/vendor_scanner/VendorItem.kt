/*
 * Holds one vendor's contact details, image path, notes and a header flag, and can turn the text
 * fields into one CSV row.
 */
package com.norvario.core.features.vendor_scanner

import java.io.Serializable

class VendorItem: Serializable {
    var name = ""
    var title: String? = null
    var address: String? = null
    var phone: String? = null
    var email: String? = null
    var imageFilePath: String? = null
    var notes: String? = null
    var header: Boolean = false

    constructor()
    constructor(nameIn: String, isHeader: Boolean) {
        name = nameIn
        header = isHeader
    }

    fun toStringCSV(): String {
        var result = ""

        // Only these six fields go out, in this order, so imageFilePath and header are left out.
        // Every field, even a null one, is followed by a comma. For example, a name of A,B with
        // all other fields null gives "A,B",,,,,, with the name quoted.
        val strings = arrayOf(name, title, address, phone, email, notes)

        for (string in strings) {
            if (string != null) {
                var finalString = string.replace("\n", "\n\n")

                if (finalString.contains(",") || finalString.contains("\n")) {
                    finalString = "\"$finalString\""
                }

                result = "$result$finalString,"
            } else {
                result = "$result,"
            }
        }

        return result
    }
}
