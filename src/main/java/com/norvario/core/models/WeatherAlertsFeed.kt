/*
 * Moshi maps the alerts response from JSON into this model, and the alert list may be null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class WeatherAlertsFeed(
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: List<WeatherAlertsItem>?
) : Serializable
