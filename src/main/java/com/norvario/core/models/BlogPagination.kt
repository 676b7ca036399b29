/*
 * Paging metadata for a blog feed; every field is nullable, so absent keys become null, and page
 * is a String while the counts are Int.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class BlogPagination(
    @field:Json(name = "limit")
    val limit: Int?,
    @field:Json(name = "page")
    val page: String?,
    @field:Json(name = "numEntries")
    val numEntries: Int?,
    @field:Json(name = "totalEntries")
    val totalEntries: Int?,
    @field:Json(name = "next")
    val next: Boolean?
): Serializable
