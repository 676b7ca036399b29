/*
 * Pairs a number string with a name read from JSON. Either may be null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class CalenderPhone(
    @Json(name = "number")
    val number: String?,
    @Json(name = "name")
    val name: String?
) : Serializable
