/*
 * Holds settings decoded from JSON. Every property has a default, so a missing key falls back to
 * that default.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * A missing features key gives an empty map rather than null, and a missing showShareButton gives
 * true. Missing dropdowns, formFields and placeholderText give null.
 */
data class DynamicAssetTrackerFeed(
  @Json(name = "dropdowns")
  val dropdowns: Map<String, DATDropdown>? = null,
  @Json(name = "features")
  val features: Map<String, FeatureObject>? = mapOf(),
  @Json(name = "formFields")
  val formFields: DATFormFields? = null,
  @Json(name = "placeholderText")
  val placeholderText: String? = null,
  @Json(name = "showShareButton")
  val showShareButton: Boolean = true
): Serializable
