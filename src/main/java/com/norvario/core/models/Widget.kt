/*
 * Widget settings plus a list of WidgetView entries; only showIndicators is non-null, defaulting
 * to true.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class Widget(
    @Json(name = "bgHex") val bgHex: String?,
    @Json(name = "delay") val delay: Double?,
    @Json(name = "randomized") val randomized: Boolean?,
    @Json(name = "ratio") val ratio: Double?,
    @Json(name = "showIndicators") val showIndicators: Boolean = true,
    @Json(name = "views") val views: List<WidgetView>?
) : Serializable
