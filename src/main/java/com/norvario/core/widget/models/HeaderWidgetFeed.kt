/*
 * Holds a header widget payload that Moshi maps from JSON: layout, image URLs, title and subtitle
 * text with hex colour strings, and keyed nested copies of itself. Colour defaults apply only when
 * the argument is omitted.
 */
package com.norvario.core.widget.models

import com.norvario.core.models.WidgetPayload
import com.squareup.moshi.Json

import java.io.Serializable

data class HeaderWidgetFeed(
    @Json(name = "layout") val layout: String?,
    @Json(name = "imageUrls") val imageUrls: List<String>?,
    @Json(name = "bgHex") val bgHex: String? = "#000000",
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "titleHex") val titleHex: String? = "#ffffff",
    @Json(name = "subtitleHex") val subtitleHex: String? = "#ffffff",
    @Json(name = "translation") val translation: Map<String, HeaderWidgetFeed>?
) : Serializable, WidgetPayload {
    /**
     * Returns the same translation map seen as Any values, which Kotlin's read-only Map allows
     * without copying; null when no translations exist.
     */
    override val translationObject: Map<String, Any>? get() {
        return this.translation
    }
}
