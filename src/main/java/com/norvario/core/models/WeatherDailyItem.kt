/*
 * Moshi maps one day's forecast into this model, with Celsius and Fahrenheit temperatures side by
 * side and sunrise and sunset as both numbers and ISO strings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Under a Kotlin-aware Moshi adapter, the four text fields fall back to "N/A" when their keys are
 * absent; every other field is nullable with no default.
 */
data class WeatherDailyItem(
    @Json(name = "timestamp") val timestamp: Int?,
    @Json(name = "validTime") val validTime: String = "N/A",
    @Json(name = "dateTimeISO") val dateTimeISO: String = "N/A",
    @Json(name = "title") val title: String = "N/A",
    @Json(name = "description") val description: String = "N/A",
    @Json(name = "icon") val icon: String?,
    @Json(name = "maxTempC") val maxTempC: Double?,
    @Json(name = "maxTempF") val maxTempF: Double?,
    @Json(name = "minTempC") val minTempC: Double?,
    @Json(name = "minTempF") val minTempF: Double?,
    @Json(name = "avgTempC") val avgTempC: Double?,
    @Json(name = "avgTempF") val avgTempF: Double?,
    @Json(name = "probOfPrecip") val probOfPrecip: Int?,
    @Json(name = "sunrise") val sunrise: Int?,
    @Json(name = "sunriseISO") val sunriseISO: String?,
    @Json(name = "sunset") val sunset: Int?,
    @Json(name = "sunsetISO") val sunsetISO: String?
) : Serializable
