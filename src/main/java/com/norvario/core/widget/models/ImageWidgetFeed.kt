/*
 * Describes an image widget payload parsed by Moshi: optional url, featureID and WidgetOverlay,
 * plus keyed nested variants of itself.
 */
package com.norvario.core.widget.models

import com.norvario.core.models.WidgetOverlay
import com.norvario.core.models.WidgetPayload
import com.squareup.moshi.Json

import java.io.Serializable

data class ImageWidgetFeed(
    @Json(name = "url") val url: String?,
    @Json(name = "featureID") val featureID: String?,
    @Json(name = "overlay") val overlay: WidgetOverlay?,
    @Json(name = "translation") val translation: Map<String, ImageWidgetFeed>?
) : Serializable, WidgetPayload {
    /**
     * Same map instance widened to Any values; null without translations.
     */
    override val translationObject: Map<String, Any>? get() {
        return translation
    }
}
