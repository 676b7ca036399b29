/*
 * Nests the per-zone evacuation values under the JSON key evacStatus.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.Json
import java.io.Serializable

data class EvacuationStatusFeed(
    @Json(name = "evacStatus") val evacStatus: EvacuationZoneFeed?,
) : Serializable
