/*
 * Moshi model for an entry's extra JSON object: an optional link, feature ID and button list.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class BlogExtra(
    @field:Json(name = "link")
    val link: String?,
    @field:Json(name = "featureID")
    val featureID: String?,
    @field:Json(name = "buttons")
    val buttons: List<BlogButton>?
): Serializable
