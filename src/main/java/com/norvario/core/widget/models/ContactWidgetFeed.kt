/*
 * Carries a contact widget's layout, colours, image alpha and url as Moshi-parsed JSON, with
 * per-key translations exposed through WidgetPayload.
 */
package com.norvario.core.widget.models

import com.norvario.core.models.WidgetPayload
import com.squareup.moshi.Json
import java.io.Serializable

data class ContactWidgetFeed(
    @Json(name = "layout") val layout: String?,
    @Json(name = "imageAlpha") val imageAlpha: Double? = 0.5,
    @Json(name = "bgHex") val bgHex: String? = "#000000",
    @Json(name = "fontHex") val fontHex: String? = "#ffffff",
    @Json(name = "iconBGHex") val iconBGHex: String? = "#000000",
    @Json(name = "iconHex") val iconHex: String? = "#ffffff",
    @Json(name = "url") val url: String?,
    @Json(name = "translation") val translation: Map<String, ContactWidgetFeed>?,
) : Serializable, WidgetPayload {
    /**
     * Returns the translation map itself; read-only Map is covariant in its values, so no
     * conversion is needed.
     */
    override val translationObject: Map<String, Any>?
        get() = translation
}
