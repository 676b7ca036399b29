/*
 * Groups an ordered, non-null list of FormItem fields under an optional title, mapped by Moshi.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class FormSection(
    @field:Json(name = "fields")
    val fields: List<FormItem>,
    @field:Json(name = "title")
    val title: String?
) : Serializable
