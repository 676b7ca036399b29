/*
 * Ads feed read from JSON: a nullable list of Ad entries plus display settings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

/**
 * When they are not given, delay defaults to 8 and ratio to .375f.
 */
data class AdsFeed(
    @field:Json(name = "delay") val delay: Int? = 8,
    @field:Json(name = "ratio") val ratio: Float? = .375f,
    @field:Json(name = "ads") val ads: List<Ad>?,
    @field:Json(name = "extend") val extend: Boolean?,
)
