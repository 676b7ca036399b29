/*
 * Holds the buttons widget payload: button and background colours, feature strings, and per-key
 * translations of the same shape.
 */
package com.norvario.core.widget.models

import com.norvario.core.models.WidgetPayload
import com.squareup.moshi.Json

import java.io.Serializable

/**
 * The hex defaults fill in only when an argument is omitted; an explicit null stays null.
 */
data class ButtonsWidgetFeed (
    @Json(name ="buttonHex") val buttonHex: String? = "#FFFFFF",
    @Json(name ="bgHex") val bgHex: String? = "#000000",
    @Json(name ="features") val features: List<String>?,
    @Json(name ="translation") val translation: Map<String, ButtonsWidgetFeed>?
): Serializable, WidgetPayload
{
    override val translationObject: Map<String, Any>? get() {
        return translation
    }
}
