/*
 * An email and name pair for a map point, both mutable and defaulting to empty strings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapPointEmail(@field:Json(name = "email") var email: String = "",
                         @field:Json(name = "name") var name: String = ""
                         ):Serializable {
}
