/*
 * Holds the definition of one form field, with each property read from the JSON key named in its
 * Moshi annotation. It is Serializable, so it can travel through Java serialization together with
 * FormSection.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Flags such as intOnly, multi and optional are Ints, not Booleans. The nullable bounds and
 * lengths may be absent, and optional defaults to 1 when a Kotlin caller omits it.
 */
data class FormItem(
    @field:Json(name = "elements")
    val elements: List<String>?,
    @field:Json(name = "fieldID")
    val fieldID: String,
    @field:Json(name = "intOnly")
    val intOnly: Int?,
    @field:Json(name = "max")
    val max: Int?,
    @field:Json(name = "maxLength")
    val maxLength: Int?,
    @field:Json(name = "min")
    val min: Int?,
    @field:Json(name = "minLength")
    val minLength: Int?,
    @field:Json(name = "multi")
    val multi: Int?,
    @field:Json(name = "optional")
    val optional: Int = 1,
    @field:Json(name = "subtype")
    val subtype: Int?,
    @field:Json(name = "title")
    val title: String,
    @field:Json(name = "type")
    val type: Int
) : Serializable
