/*
 * Watches the default card's "last updated" text on each layout pass and, once its first line is
 * ellipsized, switches the fragment to the alternate header card.
 */
package com.norvario.core.features.weather

import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatTextView

class WeatherFragmentBindClosure internal constructor(
    private val lastUpdated: AppCompatTextView,
    private val fragment: WeatherFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The layout is null before the text is measured, so early passes do nothing; the listener
        // is removed only after the switch.
        lastUpdated.layout?.let {
            if(it.getEllipsisCount(0) > 0) {
                fragment.setupAlternateLayout()
                lastUpdated.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
