/*
 * Holds the ArcGIS widget payload: a feature ID plus per-key translations of the same shape,
 * exposed untyped through translationObject.
 */
package com.norvario.core.widget.models

import com.norvario.core.models.WidgetPayload
import com.squareup.moshi.Json

import java.io.Serializable

data class ArcGisWidgetFeed(
    @Json(name ="featureID") val featureID: String?,
    @Json(name ="translation") val translation: Map<String, ArcGisWidgetFeed>?
): Serializable
, WidgetPayload{

    override val translationObject: Map<String, Any>? get() {
        return translation
    }
}
