/*
 * Viewed flag for one document, matched by title; serializable for caching.
 */
package com.norvario.core.features.pdf_viewer

import java.io.Serializable

data class PDFCacheObject(
    val title: String,
    var viewed: Boolean
) : Serializable
