/*
 * Optional large and small image strings, each read from its same-named JSON key.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DigestImage (
    @Json(name = "large") var large: String?,
    @Json(name = "small") var small: String?
): Serializable
