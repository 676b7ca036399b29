/*
 * Wraps the forecast cone result found under a JSON object's Results key.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ForecastConeResponseFeed(
    @Json(name = "Results") val Results: ForecastConeResultsFeed?,
) : Serializable
