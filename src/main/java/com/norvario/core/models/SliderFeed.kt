/*
 * Serializable Moshi wrapper for the "data" key, whose string list may be null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

class SliderFeed(
    @Json(name = "data")
    val data: List<String>?
) : Serializable
