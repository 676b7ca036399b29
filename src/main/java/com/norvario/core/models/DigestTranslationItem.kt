/*
 * Holds title, content and summary strings, each nullable, so a missing JSON key decodes to null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DigestTranslationItem(
  @Json(name = "title")
  var title: String?,
  @Json(name = "content")
  var content: String?,
  @Json(name = "summary")
  var summary: String?
): Serializable
