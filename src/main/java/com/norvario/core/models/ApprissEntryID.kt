/*
 * Holds one nullable id read from the JSON key $id; the backslash stops Kotlin from treating it as
 * a string template.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class ApprissEntryID(
    @Json(name = "\$id") val id: String?,
): Serializable
