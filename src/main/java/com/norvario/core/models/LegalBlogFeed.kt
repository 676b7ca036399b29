/*
 * Wraps a feed entry whose "_id" key maps to id, alongside appID and a BlogItem, all nullable.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class LegalBlogFeed(

    @Json(name = "_id")
    val id: BlogItemID?,

    @Json(name = "appID")
    val appID: String?,

    @Json(name = "data")
    val data: BlogItem?
): Serializable
