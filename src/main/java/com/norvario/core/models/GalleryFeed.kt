/*
 * Holds a gallery payload of GalleryItem entries and category names; only entries can be
 * reassigned.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class GalleryFeed(
    @field:Json(name = "entries")
    var entries: List<GalleryItem>,
    @field:Json(name = "categories")
    val categories: List<String>
) : Serializable
