/*
 * Holds one usage tier read from JSON: a required minimum, an optional maximum and per value, an
 * amount and an optional note.
 */
package com.norvario.core.features.dynamic_water_calculator

import com.squareup.moshi.Json
import java.io.Serializable

data class UsageData(
    @Json(name = "title")
    var title: String,
    @Json(name = "usageMax")
    var usageMax: Int?,
    @Json(name = "usageMin")
    var usageMin: Int,
    @Json(name = "per")
    var per: Int?,
    @Json(name = "amount")
    var amount: Double,
    @Json(name = "note")
    var note: String?
) : Serializable
