/*
 * One page of blog entries with optional paging info; entries is non-nullable, so JSON lacking it
 * fails under a Kotlin-aware adapter.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class BlogFeed(
    @field:Json(name = "pagination")
    val pagination: BlogPagination?,
    @field:Json(name = "entries")
    val entries: List<BlogItem>
): Serializable
