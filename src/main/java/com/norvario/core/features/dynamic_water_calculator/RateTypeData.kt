/*
 * Rate type that Moshi reads from the JSON keys title, subtitle and usage, and that is also Java
 * Serializable.
 */
package com.norvario.core.features.dynamic_water_calculator

import com.squareup.moshi.Json

import java.io.Serializable

data class RateTypeData(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "usage")
    val usage: List<UsageData>
): Serializable
