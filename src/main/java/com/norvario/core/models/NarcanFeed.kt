/*
 * Describes a feed screen's colours, header image, button list and form ID as parsed from JSON,
 * nesting NarcanButton values.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only buttons, headerImageURL and formID may be null; the colours and headerImageRatio take their
 * defaults when omitted.
 */
data class NarcanFeed(

    @Json(name = "backgroundHex")
    val backgroundHex: String = "#EEEEEE",

    @Json(name = "buttons")
    val buttons: List<NarcanButton>?,

    @Json(name = "buttonTextHex")
    val buttonTextHex: String = "#FFFFFF",


    @Json(name = "buttonBackgroundHex")
    val buttonBackgroundHex: String = "#121212",

    @Json(name = "headerImageURL")
    val headerImageURL: String?,

    @Json(name = "headerImageRatio")
    val headerImageRatio: Double = 0.375,


    @Json(name = "textHex")
    val textHex: String = "#FFFFFF",

    @Json(name = "formID")
    val formID: String?,

    ): Serializable
