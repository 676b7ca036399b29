/*
 * Holds a digest widget's eid, appID and alpha from JSON, with nested per-key translations of the
 * same shape.
 */
package com.norvario.core.widget.models

import com.norvario.core.models.WidgetPayload
import com.squareup.moshi.Json
import java.io.Serializable

data class DigestWidgetFeed(
    @Json(name = "eid") val eid: String?,
    @Json(name = "appID") val appID: String?,
    @Json(name = "alpha") val alpha: Double?,
    @Json(name = "translation") val translation: Map<String, DigestWidgetFeed>?,
) : Serializable, WidgetPayload {
    /**
     * Passes translation through unchanged as the payload's translation map.
     */
    override val translationObject: Map<String, Any>?
        get() = translation
}
