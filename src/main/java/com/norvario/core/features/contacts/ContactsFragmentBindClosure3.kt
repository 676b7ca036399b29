/*
 * Filters the contacts adapter on every search-text update using a lowercased query, then toggles
 * between the recycler view and the empty-search placeholder based on the filtered count.
 */
package com.norvario.core.features.contacts

import android.view.View
import android.widget.TextView
import com.norvario.core.R
import com.norvario.core.base.QuickTextWatcher
import java.util.Locale

class ContactsFragmentBindClosure3 internal constructor(
    private val baseAdapter: ContactsFragment.ContactsAdapter,
    private val fragment: ContactsFragment
) : QuickTextWatcher() {
    override fun onTextUpdated(string: String) {
        // Lowercasing with a fixed locale gives the same filter key on every device.
        baseAdapter.filter(string.lowercase(Locale.ENGLISH))
        val placeholder = fragment.findViewById<TextView>(R.id.empty_search_placeholder)
        if (baseAdapter.itemCount == 0) {
            fragment.recyclerView!!.visibility = View.GONE
            placeholder.visibility = View.VISIBLE
        } else {
            fragment.recyclerView!!.visibility = View.VISIBLE
            placeholder.visibility = View.GONE
        }
    }
}
