/*
 * Serializable widget settings mapped by Moshi: a feature id and a background hex colour
 * defaulting to white.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.Json
import java.io.Serializable

data class WhereAmIWidgetFeed(
    @Json(name = "featureID") val featureID: String?,
    @Json(name = "bgHex") val bgHex: String? = "#FFFFFF"
) : Serializable
