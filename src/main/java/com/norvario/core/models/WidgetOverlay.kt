/*
 * Holds an optional title with its size and two hex colour strings; Moshi maps each field to the
 * JSON key of the same name, and the class is Serializable.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class WidgetOverlay(
    @Json(name = "title")
    val title: String?,
    @Json(name = "titleSize")
    val titleSize: Double? = 18.0,
    @Json(name = "titleHex")
    val titleHex: String? = "#FFFFFF",
    @Json(name = "titleBGHex")
    val titleBGHex: String? = "#00FFFFFF"
) : Serializable
