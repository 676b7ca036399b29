package com.norvario.core.features.weather

import com.norvario.core.base.BaseFragment
import com.norvario.core.models.WeatherDailyFeed
import com.norvario.core.models.WeatherDailyItem

class Daily {
    var fullJSON: WeatherDailyFeed? = null
    var feed: ArrayList<WeatherDailyItem>? = null
    var parsed = false
    lateinit var fragment: BaseFragment

    // Copies the daily data into feed; returns false if there is no data or the response holds a message
    fun setFeed(): Boolean {
        return if (fullJSON != null && fullJSON?.message == null) {
            // ArrayList copies the list, so edits to feed leave fullJSON's data untouched.
            feed = ArrayList(fullJSON!!.data)
            true
        } else {
            false
        }
    }

    /**
     * Check this before reading fragment, which throws until it has been assigned.
     */
    val isInitialized: Boolean
        get() = ::fragment.isInitialized
}
