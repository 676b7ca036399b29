/*
 * Holds one checklist row and turns it into a CSV fragment of title, header flag and checked flag.
 */
package com.norvario.core.models

import java.io.Serializable

class ParsedChecklistItem(
    var title: String = "null",
    var isHeader: Boolean = false,
    var checked: Boolean = false
) : Serializable {
    fun toStringCSV(): String {
        var string = ""

        // fields in CSV order
        val items = arrayOf(title, isHeader.toString(), checked.toString())

        for (item in items) {
            var i = item?.replace("\n", "\n\n")

            if (i?.contains(",") == true || i?.contains("\n") == true) i = "\"$i\""

            // Every field, the last too, ends in a comma: "a,b",false,true,
            string += "$i,"
        }

        return string
    }
}
