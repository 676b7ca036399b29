package com.norvario.core.features.location_notification

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * A shaded area drawn on the location notification map.
 */
data class PolygonObject(
    @Json(name = "fillHex")
    var fillHex: String,
    @Json(name = "points")
    var points: List<PolygonPoint>,
) : Serializable

data class PolygonPoint(
    @Json(name = "lat")
    var lat: Double,
    @Json(name = "long")
    var long: Double,
) : Serializable
