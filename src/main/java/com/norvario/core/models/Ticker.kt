/*
 * Ticker colors, text and background settings mapped from JSON keys via Moshi's @Json names; every
 * property is nullable and has no default.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class Ticker constructor(

	@Json(name = "defaultText")
	val defaultText: String?,

	@Json(name = "defaultHex")
	val defaultHex: String?,

	@Json(name = "defaultTextHex")
	val defaultTextHex: String?,

	@Json(name = "activeHex")
	val activeHex: String?,

	@Json(name = "activeTextHex")
	val activeTextHex: String?,

	@Json(name = "backgroundImageURL")
	val backgroundImageURL: String?,

	@Json(name = "backgroundImageAlpha")
	val backgroundImageAlpha: String?,

	@Json(name = "translation")
	val translation: Map<String, Ticker>?
): Serializable
