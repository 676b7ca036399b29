/*
 * Holds one submenu entry read from JSON with Moshi, each property bound to the JSON key of the
 * same name, and can be written with Java serialization.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only type is non-null and has no default, while alignment, autoplay and scaleType fall back to
 * center, false and fill when their arguments are left out. Java serialization of an instance
 * succeeds only if any non-null foobar and widget values are themselves Serializable, because they
 * are stored as fields.
 */
data class SubmenuItem(
    @field:Json(name = "alignment") val alignment: String = "center",
    @field:Json(name = "autoplay") val autoplay: Boolean = false,
    @field:Json(name = "buttonHex") val buttonHex: String?,
    @field:Json(name = "circleHex") val circleHex: String?,
    @field:Json(name = "fillHex") val fillHex: String?,
    @field:Json(name = "foobar") val foobar: FoobarObject?,
    @field:Json(name = "items") val items: List<String>?,
    @field:Json(name = "leftColumn") val leftColumn: String?,
    @field:Json(name = "rightColumn") val rightColumn: String?,
    @field:Json(name = "margin") val margin: Double?,
    @field:Json(name = "ratio") val ratio: Double?,
    @field:Json(name = "scaleType") val scaleType: String = "fill",
    @field:Json(name = "subtype") val subtype: String?,
    @field:Json(name = "text") val text: String?,
    @field:Json(name = "textHex") val textHex: String?,
    @field:Json(name = "tickerActiveHex") val tickerActiveHex: String?,
    @field:Json(name = "tickerActiveTextHex") val tickerActiveTextHex: String?,
    @field:Json(name = "tickerDefaultHex") val tickerDefaultHex: String?,
    @field:Json(name = "tickerDefaultText") val tickerDefaultText: String?,
    @field:Json(name = "tickerDefaultTextHex") val tickerDefaultTextHex: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "type") val type: String,
    @field:Json(name = "url") val url: String?,
    @field:Json(name = "widget") val widget: Widget?
) : Serializable
