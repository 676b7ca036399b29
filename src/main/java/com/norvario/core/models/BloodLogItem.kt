/*
 * Holds one blood reading as four text fields, with placeholder defaults, and flattens them into a
 * single comma-separated line for export.
 */
package com.norvario.core.models

import java.io.Serializable

class BloodLogItem(
    var bloodPressure: String = "1",
    var bloodDate: String = "2",
    var bloodTime: String = "3",
    var bloodRate: String = "4",
) : Serializable {
    /**
     * Builds the row in the order pressure, date, time, rate, and puts a comma after every value,
     * so the result always ends with a comma, e.g. 120/80,d,t,72, .
     */
    fun toStringCSV(): String {
        var line = ""
        for (s in arrayOf(
            this.bloodPressure,
            this.bloodDate,
            this.bloodTime,
            this.bloodRate
        )) {
            if (s != null) {
                // Newlines become spaces so the item stays on one row. A value that contains a
                // comma is wrapped in double quotes, so a,b is written as "a,b", .
                val noLines = s.replace("\n", " ")
                when {
                    noLines.contains(",") -> {
                        line += "\"$noLines\","
                    }
                    else -> {
                        line += "$noLines,"
                    }
                }
            }
        }
        return line
    }
}
