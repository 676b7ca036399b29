/*
 * A link and its name for a map point, both mutable, defaulting to empty strings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapPointLink(@field:Json(name = "link") var link: String = "",
                        @field:Json(name = "name") var name: String = ""
                        ): Serializable {
}
