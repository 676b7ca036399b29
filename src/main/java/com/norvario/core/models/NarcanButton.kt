/*
 * Maps one JSON button entry with an optional title and action.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class NarcanButton(
    @Json(name = "title")
    val title: String?,

    @Json(name = "action")
    val action: String?,

    ): Serializable
