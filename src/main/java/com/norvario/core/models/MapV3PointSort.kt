/*
 * Pairs a sort key's name with its string value, both defaulting to empty.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapV3PointSort(@Json(name = "name") var name: String = "",
                          @Json(name = "value") var value: String = "") : Serializable
