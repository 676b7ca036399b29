/*
 * Describes a text label read from JSON, with alignment, alpha, height, line count and colours all
 * arriving as strings; only text must be non-null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * translation is a var, so the map of keyed LabelObject variants can be replaced after parsing.
 */
data class LabelObject(

    @Json(name = "alignment")
    val alignment: String?,

    @Json(name = "alpha")
    val alpha: String?,

    @Json(name = "backgroundHex")
    val backgroundHex: String?,

    @Json(name = "height")
    val height: String?,

    @Json(name = "numLines")
    val numLines: String?,

    @Json(name = "text")
    val text: String,

    @Json(name = "textHex")
    val textHex: String?,

    @Json(name = "translation")
    var translation: Map<String, LabelObject>?
): Serializable
