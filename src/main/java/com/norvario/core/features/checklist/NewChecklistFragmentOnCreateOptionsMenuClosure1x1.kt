/*
 * Handles a yes/no result for a checklist. On true, each of the fragment's checklist items is
 * passed to cacheChecklists with its title, its header flag and a fixed false. The fragment's
 * cache is then rechecked and re-saved, and its adapter redrawn. On false or on error nothing
 * happens.
 */
package com.norvario.core.features.checklist

import com.norvario.core.models.ParsedChecklistItem
import com.norvario.core.transactions.ReturnDelegate

class NewChecklistFragmentOnCreateOptionsMenuClosure1x1 internal constructor(private val fragment: NewChecklistFragment) : ReturnDelegate<Boolean> {

    override fun receive(value: Boolean) {
        if (value) {
            // checklistItems must be set by now, or this throws.
            for (item in fragment.checklistItems!!) {
                fragment.cacheChecklists(ParsedChecklistItem(item.title, item.isHeader, false))
            }
            fragment.checkCache()
            fragment.cacheCustomChecklists()
            fragment.adapter.notifyDataSetChanged()
        }
    }

    override fun error(error: String?) {

    }

}
