/*
 * Pairs a pin string with a title, read from JSON keys "pin" and "title".
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapV3PointType(
@Json(name = "pin")
        var pin: String = "",
@Json(name = "title")
        var title: String = "") : Serializable
