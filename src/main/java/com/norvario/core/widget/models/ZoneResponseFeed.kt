/*
 * Moshi-mapped wrapper whose capitalized Results key holds the zone result.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ZoneResponseFeed(
    @Json(name = "Results")
    val Results: ZoneResultsFeed?
) : Serializable
