/*
 * One feed document as Moshi reads it; its title keys the viewed-flag cache and its url is opened.
 */
package com.norvario.core.features.pdf_viewer

import com.squareup.moshi.Json

import java.io.Serializable

data class PDFObject(
    @field:Json(name = "title") val title: String,
    @field:Json(name = "date") val date: PDFDateObject,
    @field:Json(name = "type") val type: String,
    @field:Json(name = "url") val url: String
) : Serializable
