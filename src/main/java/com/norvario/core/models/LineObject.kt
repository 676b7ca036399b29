package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Object containing custom line settings
 *
 * For example:
 *
 *   {
 *     "height": "1px",
 *     "hex": "#006666"
 *   }
 *
 */
data class LineObject(
    @Json(name = "height")
    val height: String?,

    @Json(name = "hex")
    val hex: String?
) : Serializable
