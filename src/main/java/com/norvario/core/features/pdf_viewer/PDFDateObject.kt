/*
 * Moshi model for a feed date, read from its "sec" JSON field.
 */
package com.norvario.core.features.pdf_viewer

import com.squareup.moshi.Json

import java.io.Serializable

data class PDFDateObject(
    @field:Json(name = "sec") val sec: Int
) : Serializable
