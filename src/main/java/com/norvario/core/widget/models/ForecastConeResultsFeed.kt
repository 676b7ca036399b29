/*
 * Holds the evacuation zone and address strings returned in a forecast cone result.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ForecastConeResultsFeed(
    @Json(name = "evacZone") val evacZone: String?,
    @Json(name = "address") val address: String?,
) : Serializable
