/*
 * Holds three optional DigestTranslationItem values read from the JSON keys es, fr and it.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DigestTranslation(
  @Json(name = "es")
  var es: DigestTranslationItem?,
  @Json(name = "fr")
  var fr: DigestTranslationItem?,
  @Json(name = "it")
  var it: DigestTranslationItem?
): Serializable
