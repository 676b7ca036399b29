/*
 * Identifies a sheet by sheetID and type; it carries GoogleFormFeed's fields minus url.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class GoogleSheet(
    @field:Json(name = "sheetID")
    val sheetID: String,
    @field:Json(name = "type")
    val type: String
) : Serializable
