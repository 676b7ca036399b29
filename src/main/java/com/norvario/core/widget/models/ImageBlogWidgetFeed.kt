/*
 * Holds a blog image payload with a required url and optional keyed nested variants of itself.
 */
package com.norvario.core.widget.models

import com.norvario.core.models.WidgetPayload
import com.squareup.moshi.Json

import java.io.Serializable

data class ImageBlogWidgetFeed(
    @Json(name = "url") val url: String,
    @Json(name = "translation") val translation: Map<String, ImageBlogWidgetFeed>?
) : Serializable, WidgetPayload {
    /**
     * Exposes the typed map as Any values; null if absent.
     */
    override val translationObject: Map<String, Any>? get() {
        return this.translation
    }
}
