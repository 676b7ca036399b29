/*
 * Holds three nullable texts that Moshi reads from the JSON keys before, during and after.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class PreparednessFeed(
        @Json(name="before")val before: String?,
        @Json(name="during")val during: String?,
        @Json(name="after")val after: String?) : Serializable
