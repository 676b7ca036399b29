/*
 * Pairs a link string with a name read from JSON. Both are nullable.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class CalenderLink(
    @Json(name = "link")
    val link: String?,
    @Json(name = "name")
    val name: String?
) : Serializable
