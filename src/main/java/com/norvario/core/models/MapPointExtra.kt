/*
 * Extra map point data holding a nullable, mutable feature ID.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapPointExtra(
    @field:Json(name = "featureID") var featureID: String?
): Serializable {
}
