/*
 * Maps one JSON object to one string per zone, A through E and MobileHome, each nullable.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.Json
import java.io.Serializable

data class EvacuationZoneFeed(
    @Json(name = "A") val A: String?,
    @Json(name = "B") val B: String?,
    @Json(name = "C") val C: String?,
    @Json(name = "D") val D: String?,
    @Json(name = "E") val E: String?,
    @Json(name = "MobileHome") val MobileHome: String?,
) : Serializable
