/*
 * Carries one digest entry decoded from JSON by Moshi. Every property is nullable, so a missing or
 * null key leaves that value null instead of failing.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Properties declared var can be changed after decoding. Because the class is Serializable,
 * DigestImage and DigestTranslation must also be serializable whenever images or translation hold
 * values.
 */
data class DigestObject(
  @Json(name = "blogIdentifier")
  var blogIdentifier: String?,
  @Json(name = "blogTitle")
  val blogTitle: String?,
  @Json(name = "calendarID")
  val calendarID: String?,
  @Json(name = "calendarTitle")
  val calendarTitle: String?,
  @Json(name = "channelTitle")
  var channelTitle: String?,
  @Json(name = "content")
  val content: String?,
  @Json(name = "epoch")
  var epoch: Int?,
  @Json(name = "facebookPostID")
  var facebookPostID: String?,
  @Json(name = "feedId")
  var feedId: Int?,
  @Json(name = "images")
  val images: List<DigestImage>?,
  @Json(name = "link")
  var link: String?,
  @Json(name = "summary")
  val summary: String?,
  @Json(name = "title")
  var title: String?,
  @Json(name = "translation")
  var translation: Map<String, DigestTranslation>?,
  @Json(name = "type")
  val type: Int?
): Serializable
