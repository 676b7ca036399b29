/*
 * Holds large and small image strings read from JSON. Either may be null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class CalenderImage(
    @Json(name = "large")
    val large: String?,
    @Json(name = "small")
    val small: String?
) : Serializable
