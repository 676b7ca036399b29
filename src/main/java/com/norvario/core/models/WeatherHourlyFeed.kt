/*
 * Moshi maps the hourly forecast response into this model, shaped like the daily feed with a
 * non-null data list.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class WeatherHourlyFeed(
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: List<WeatherHourlyItem>
) : Serializable
