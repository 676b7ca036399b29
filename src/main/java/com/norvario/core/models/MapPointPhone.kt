/*
 * Moshi-mapped phone entry whose number and name both default to empty strings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapPointPhone(
    @Json(name = "number") var number: String = "",
    @Json(name = "name") var name: String = "",
) : Serializable
