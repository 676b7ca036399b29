/*
 * Moshi maps one alert's JSON object into this model; details, timestamps, place and isActive are
 * all declared non-null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class WeatherAlertsItem(
    @Json(name = "details") val details: WeatherAlertDetails,
    @Json(name = "timestamps") val timestamps: WeatherAlertTimestamps,
    @Json(name = "place") val place: WeatherAlertPlace,
    @Json(name = "isActive") val isActive: Boolean
) : Serializable
