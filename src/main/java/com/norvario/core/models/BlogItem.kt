/*
 * One blog entry as read from JSON, with its text, ID, date, images, translations and owner IDs,
 * nearly all nullable.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * title and extra are var, so they can be replaced after parsing, and extra is typed Any, so its
 * shape follows whatever JSON arrives; visibility has no Json name, so it is matched by its
 * property name and stays false when the key is absent.
 */
data class BlogItem(
    @field:Json(name = "content")
    val content: String?,
    @field:Json(name = "title")
    var title: String?,
    @Json(name = "_id")
    val entryID: BlogItemID?,
    @field:Json(name = "date")
    val date: BlogItemDate?,
    @field:Json(name = "link")
    val link: String?,
    @field:Json(name = "images")
    val images: List<ItemImage>?,
    @field:Json(name = "extra")
    var extra: Any? = null,
    @field:Json(name = "translation")
    val translation: BlogTranslation?,
    @field:Json(name = "offenderID")
    val offenderID: String?,
    @field:Json(name = "siteID")
    val siteID: String?,
    @field:Json(name = "agencyID")
    val agencyID: String?,
    var visibility: Boolean = false,
): Serializable
