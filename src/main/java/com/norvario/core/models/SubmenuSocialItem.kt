/*
 * Describes one social entry of a submenu feed, mapped from same-named JSON keys.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only banner may be null; every other field is a required string.
 */
data class SubmenuSocialItem(
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "banner")
    val banner: String?,
    @Json(name = "identifier")
    val identifier: String,
    @Json(name = "typeLabel")
    val typeLabel: String
): Serializable
