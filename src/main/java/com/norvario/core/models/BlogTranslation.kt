/*
 * Per-language copies of an entry under keys es, fr and it, each a full BlogItem that can itself
 * carry translations.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class BlogTranslation(
    @Json(name = "es")
    val es: BlogItem?,
    @Json(name = "fr")
    val fr: BlogItem?,
    @Json(name = "it")
    val it: BlogItem?,
): Serializable
