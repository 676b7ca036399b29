/*
 * Adapts sorting option strings for a spinner or list, inflating each row from resourceId; only
 * the entry at position 0 is disabled.
 */
package com.norvario.core.features.blog

import android.widget.ArrayAdapter

import com.norvario.core.base.CoordinatorActivity

class PaginatedBlogFragmentOnViewInflatedSortingAdapterClosure(sorting: ArrayList<String>, activity: CoordinatorActivity, resourceId: Int) : ArrayAdapter<String>(activity, resourceId, sorting) {
    // The first entry acts as a non-selectable header
    override fun isEnabled(position: Int): Boolean {
        return position != 0
    }
}
