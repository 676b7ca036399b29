/*
 * Pairs a title with a key. Both are non-null, so Moshi rejects JSON that lacks either one.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DropdownObject(
  @Json(name = "title")
  val title: String,
  @Json(name = "key")
  val key: String
): Serializable
