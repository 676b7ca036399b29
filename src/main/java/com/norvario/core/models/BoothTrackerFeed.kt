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
    @Json(name = "verifyTitle")
    val nameTitle: String?,
    @Json(name = "verifyTitle")
    val jobTitle: String?,
    @Json(name = "verifyTitle")
    val workPhoneTitle: String?,
    @Json(name = "verifyTitle")
    val workEmailTitle: String?,
    @Json(name = "booths")
    val booths: String,
    @Json(name = "googleSheet")
    val googleSheet: GoogleSheet
) : Serializable
