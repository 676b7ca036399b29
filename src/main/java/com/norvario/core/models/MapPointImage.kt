/*
 * Large and small image strings for a map point, mutable and defaulting to empty.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapPointImage(@field:Json(name = "large") var large: String = "",
                         @field: Json(name = "small") var small: String = ""
                        ): Serializable {
}
