/*
 * Titled dropdown with an id and a list of sub-options, each read from its same-named JSON key.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DATDropdownOption(
    @Json(name = "id") val id: String,
    @Json(name = "items") val items: List<DATSubDropdownOption>,
    @Json(name = "title") val title: String
): Serializable
