/*
 * Holds a checklist entry with an optional title and description, each decoding to null when
 * absent.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class EmergencyChecklistItem(
  @Json(name = "title")
  val title: String?,
  @Json(name = "description")
  val description: String?
): Serializable
