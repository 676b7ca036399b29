package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * The checklist array received from online.
 *
 * @property sections Checklist sections.
 */
data class ChecklistFeed(
    @field:Json(name = "sections") val sections: List<CheckItem>?
) : Serializable
