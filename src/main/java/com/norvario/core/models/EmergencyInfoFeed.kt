/*
 * Top-level emergency feed wrapping a nullable list of checklist sections.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class EmergencyInfoFeed(
    @Json(name = "checklist")
    val checklist: List<EmergencyInfoContent>?
):Serializable
