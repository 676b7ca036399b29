/*
 * Moshi model for the feed's top-level "data" array of documents.
 */
package com.norvario.core.features.pdf_viewer

import com.squareup.moshi.Json

import java.io.Serializable

data class PDFFeedData(
    @field:Json(name = "data") val data: List<PDFObject>
) : Serializable
