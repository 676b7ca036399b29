/*
 * Moshi-mapped zone result pairing a display text with an optional integer value.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ZoneResultsFeed(
    @Json(name = "coneText")
    val coneText: String?,
    @Json(name = "coneValue")
    val coneValue: Int?
) : Serializable
