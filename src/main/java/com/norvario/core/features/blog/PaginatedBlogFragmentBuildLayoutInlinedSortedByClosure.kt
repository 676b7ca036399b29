package com.norvario.core.features.blog

import com.norvario.core.utility.LanguageManager

import java.util.Comparator

import kotlin.comparisons.compareValues

// Orders language names by their sort order; unknown languages go last
class PaginatedBlogFragmentBuildLayoutInlinedSortedByClosure : Comparator<String?>{
    /**
     * Null names throw here. Unknown names share rank 1000 and compare equal to each other.
     */
    override fun compare(o1: String?, o2: String?): Int {
        return compareValues(LanguageManager.getLanguageFromName(o1!!)?.sortOrder?:1000, LanguageManager.getLanguageFromName(o2!!)?.sortOrder?:1000)
    }
}
