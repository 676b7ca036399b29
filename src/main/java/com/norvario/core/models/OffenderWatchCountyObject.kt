/*
 * Holds a county's title, optional agency id and coordinates, parsed by Moshi from same-named JSON
 * keys.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class OffenderWatchCountyObject(
    @Json(name = "title") val title: String,
    @Json(name = "agencyId") val agencyId: String?,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double
) : Serializable
