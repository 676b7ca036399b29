package com.norvario.core.features.calendar

import com.norvario.core.base.QuickTextWatcher

/**
 * A TextWatcher for filtering a CalendarFragment's calendar results
 */
class CalendarFragmentBindClosure
/**
 * Constructor.
 *
 * @param adapter The EventAdapter to display search filter results
 */
internal constructor(private val adapter: CalendarFragment.EventAdapter) : QuickTextWatcher() {

    // Every text change re-filters the adapter with the full current text.
    override fun onTextUpdated(s: String) {
        adapter.filter(s)
    }
}
