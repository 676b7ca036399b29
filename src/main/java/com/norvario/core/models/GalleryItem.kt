/*
 * Describes one gallery entry: title, a Long date, category names and an ItemImage.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every property is nullable, and title falls back to "Load Error" only when a Kotlin caller
 * leaves it out.
 */
data class GalleryItem(
    @field:Json(name = "title")
    val title: String? = "Load Error",
    @field:Json(name = "date")
    val date: Long?,
    @field:Json(name = "categories")
    val categories: List<String>?,
    @field:Json(name = "image")
    val image: ItemImage?
) : Serializable
