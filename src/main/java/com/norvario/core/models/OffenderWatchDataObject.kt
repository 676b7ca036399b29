/*
 * Pairs one county with its flat list of pins from the feed's data object.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class OffenderWatchDataObject(
    @Json(name = "county") val county: OffenderWatchCountyObject,
    @Json(name = "flat") val flat: List<OffenderWatchPin>
) : Serializable
