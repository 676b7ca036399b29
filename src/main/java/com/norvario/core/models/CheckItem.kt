package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Represents a checklist check.
 */
data class CheckItem(
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "items") val items: List<String>?
) : Serializable
