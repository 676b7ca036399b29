/*
 * Holds an email string and a name read from JSON. Either may be null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class CalenderEmail(
    @Json(name = "email")
    val email: String?,
    @Json(name = "name")
    val name: String?
) : Serializable
