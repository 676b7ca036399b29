/*
 * Holds paging details that Moshi reads from JSON.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * page is read as a String, unlike the Int counts beside it.
 */
data class ApprissPagination(
    @Json(name = "limit") val limit: Int,
    @Json(name = "page") val page: String,
    @Json(name = "numEntries") val numEntries: Int,
    @Json(name = "totalInmates") val totalInmates: Int,
    @Json(name = "next") val next: Boolean
): Serializable
