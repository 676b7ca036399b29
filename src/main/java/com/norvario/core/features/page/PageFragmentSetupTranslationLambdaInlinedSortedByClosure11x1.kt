package com.norvario.core.features.page

import com.norvario.core.utility.LanguageManager

// Orders language codes by their sort order; unknown codes go last
class PageFragmentSetupTranslationLambdaInlinedSortedByClosure11x1<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Each element is cast to String, so other types throw. A known code with sort order 1000
        // or more ties with unknown codes.
        val session1SortOrder = LanguageManager.getLanguageFromCode(o1 as String)?.sortOrder ?: 1000
        val session2SortOrder = LanguageManager.getLanguageFromCode(o2 as String)?.sortOrder ?: 1000

        return compareValues(session1SortOrder, session2SortOrder)
    }
}
