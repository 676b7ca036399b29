package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Represents a dropdown.
 *
 * @property subfieldID The identifier of a subfield.
 * @property items The items that fall under the subfield.
 */
data class DATDropdown(
    @field:Json(name = "items") val items: List<DATDropdownOption>?,
    @field:Json(name = "subfieldID") val subfieldID: String?
) : Serializable
