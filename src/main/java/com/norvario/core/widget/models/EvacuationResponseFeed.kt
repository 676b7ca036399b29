/*
 * Wraps the evacuation status found under a JSON object's Results key.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.Json
import java.io.Serializable

data class EvacuationResponseFeed(
    @Json(name = "Results") val Results: EvacuationStatusFeed?,
) : Serializable
