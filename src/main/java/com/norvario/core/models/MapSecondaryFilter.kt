/*
 * Moshi-mapped filter that groups item string lists under string keys, with an optional title.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapSecondaryFilter(
    @Json(name = "items") var items: Map<String, List<String>>,
    @Json(name = "title") var title: String?
) : Serializable
