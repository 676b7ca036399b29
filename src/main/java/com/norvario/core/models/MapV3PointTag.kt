/*
 * Stores a tag as a name and value pair of strings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapV3PointTag(
    @Json(name = "name") var name: String = "",
    @Json(name = "value") var value: String = ""
) : Serializable {
    /**
     * Joins name and value with a spaced dash, so name "color" and value "red" give "color - red".
     */
    override fun toString(): String {
        return "$name - $value"
    }
}
