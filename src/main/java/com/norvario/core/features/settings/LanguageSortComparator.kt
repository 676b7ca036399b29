/*
 * Orders language codes by ascending LanguageManager sortOrder; codes with no known language count
 * as 1000, and null codes throw.
 */
package com.norvario.core.features.settings

import com.norvario.core.utility.LanguageManager
import java.util.Comparator

class LanguageSortComparator : Comparator<String> {
    override fun compare(first: String?, second: String?): Int {
        return compareValues(LanguageManager.getLanguageFromCode(first!!)?.sortOrder ?: 1000,
            LanguageManager.getLanguageFromCode(second!!)?.sortOrder ?: 1000)
    }
}
