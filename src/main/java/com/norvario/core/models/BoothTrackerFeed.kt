/*
 * Holds a booth-tracker configuration that Moshi reads from JSON, with each property taken from
 * the key named in its @Json annotation. profileVerifyCode, booths and googleSheet are
 * non-nullable. The flags and titles are nullable, so they can be null when absent or null in the
 * JSON.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class BoothTrackerFeed(
    @Json(name = "profileVerifyCode")
    val profileVerifyCode: String,
    @Json(name = "showVerify")
    val showVerify: Boolean?,
    @Json(name = "showState")
    val showState: Boolean?,
    @Json(name = "countyParishTitle")
    val countyParishTitle: String?,
    @Json(name = "verifyTitle")
    val verifyTitle: String?,
    @Json(name = "nameTitle")
    val nameTitle: String?,
    @Json(name = "jobTitle")
    val jobTitle: String?,
    @Json(name = "workPhoneTitle")
    val workPhoneTitle: String?,
    @Json(name = "workEmailTitle")
    val workEmailTitle: String?,
    @Json(name = "booths")
    val booths: String,
    @Json(name = "googleSheet")
    val googleSheet: GoogleSheet
) : Serializable
