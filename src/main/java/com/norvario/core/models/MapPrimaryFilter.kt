/*
 * Moshi-mapped filter with an optional title over a flat list of item strings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MapPrimaryFilter(
    @Json(name = "items") var items: List<String>,
    @Json(name = "title") var title: String?
) : Serializable
