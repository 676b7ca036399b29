/*
 * Holds a submenu's look and content as read from JSON: hex colour strings, background and
 * foreground image settings, and the list of sections. Each property takes the JSON key of the
 * same name.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * The colour, alpha and scale properties have Kotlin defaults that apply when the constructor
 * omits them. The nullable ones have no default and must be passed, even as null.
 * backgroundImageAlpha is a Double, while imageAlpha is kept as the string "1.0".
 */
data class SubmenuObject(
    @Json(name = "backgroundHex")
    var backgroundHex: String = "#EEEEEE",
    @Json(name = "backgroundImageAlpha")
    var backgroundImageAlpha: Double = 0.5,
    @Json(name = "backgroundImageScaleType")
    val backgroundImageScaleType: String = "fill",
    @Json(name = "backgroundImageURL")
    var backgroundImageURL: String?,
    @Json(name = "bgHex")
    val bgHex: String?,
    @Json(name = "buttonHex")
    val buttonHex: String?,
    @Json(name = "circleHex")
    val circleHex: String = "#FF0000",
    @Json(name = "fillHex")
    val fillHex: String = "#FFFFFF",
    @Json(name = "imageAlpha")
    val imageAlpha: String = "1.0",
    @Json(name = "imageURL")
    val imageURL: String?,
    @Json(name = "navBarRightButton")
    val navBarRightButton: String?,
    @Json(name = "sections")
    var sections: List<SubmenuItem>?,
    @Json(name = "slider")
    val slider: String?,
    @Json(name = "textHex")
    val textHex: String?
): Serializable
