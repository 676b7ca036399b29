/*
 * Feeds a sorting spinner from a list of strings and makes position 0 unselectable, so the first
 * entry is shown but cannot be chosen.
 */
package com.norvario.core.features.appriss_vine

import android.content.Context
import android.widget.ArrayAdapter
import com.norvario.core.base.CoordinatorActivity

class ApprissVineSearchFragmentOnViewInflatedSortingAdapterClosure(objects: ArrayList<String>, activity: CoordinatorActivity, resource: Int) : ArrayAdapter<String>(activity as Context, resource, objects) {
    override fun isEnabled(position: Int): Boolean {
        // Disable the first item from Spinner
        return position != 0
    }
}
