/*
 * Pairs a type string with an untyped payload map that Moshi reads from JSON.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class WidgetView(
    @Json(name = "type")
    val type: String?,
    @Json(name = "payload")
    val payload: Map<String, Any>?
) : Serializable
