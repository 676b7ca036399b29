package com.norvario.core.features.weather

import com.norvario.core.base.BaseFragment
import com.norvario.core.models.WeatherHourlyFeed
import com.norvario.core.models.WeatherHourlyItem

class Hourly {
    var fullJSON: WeatherHourlyFeed? = null
    var feed: ArrayList<WeatherHourlyItem>? = null
    var parsed = false
    lateinit var fragment: BaseFragment

    // Copies the hourly data into feed; returns false if there is no data or the response holds a message
    fun setFeed(): Boolean {
        return if (fullJSON != null && fullJSON?.message == null) {
            // A copied list, so changing feed never alters fullJSON's data.
            feed = ArrayList(fullJSON!!.data)
            true
        } else {
            false
        }
    }

    /**
     * Reading fragment before it is assigned throws, so callers test this first.
     */
    val isInitialized: Boolean
        get() = ::fragment.isInitialized
}
