package com.norvario.core.features.weather

import com.norvario.core.models.WeatherAlertsFeed
import com.norvario.core.models.WeatherAlertsItem

class Alerts {
    var fullJSON: WeatherAlertsFeed? = null
    var feed: List<WeatherAlertsItem>? = null
    var parsed = false
    var stringObject: String = ""

    // Copies the alert data into feed; on an error message, stores it in stringObject and returns false
    fun setFeed(): Boolean {
        // With a null fullJSON, stringObject keeps its previous text, so an earlier error message
        // can remain.
        return if (fullJSON != null && fullJSON?.message == null) {
            feed = fullJSON!!.data
            true
        } else {
            fullJSON?.message?.let { stringObject = it }
            false
        }
    }
}
