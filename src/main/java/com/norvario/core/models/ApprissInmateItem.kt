/*
 * Holds one inmate entry as Moshi reads it from JSON, with each JSON key mapped to a Kotlin
 * property and the whole entry Serializable.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * title falls back to "Load Error" and charges to null only when their keys are absent, while
 * images is the only property that cannot be null.
 */
data class ApprissInmateItem(
    @Json(name = "title") val title: String? = "Load Error",
    @Json(name = "content") val content: String?,
    @Json(name = "_id") val entryID: ApprissEntryID?,
    @Json(name = "inmateID") val inmateID: String?,
    @Json(name = "siteID") val siteID: String?,
    @Json(name = "agencyID") val agencyID: String?,
    @Json(name = "date") val date: ApprissInmateDate?,
    @Json(name = "custody_status_cd") val custodyStatus: String?,
    @Json(name = "images") val images: List<ApprissInmateImage>,
    @Json(name = "charges") val charges: List<String>? = null
): Serializable
