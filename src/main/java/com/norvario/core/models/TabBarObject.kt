/*
 * Tab bar colors, images and tab list, with each property bound to a JSON key through Moshi's
 * @Json name; colors are hex strings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class TabBarObject constructor(

	@Json(name = "backgroundHex")
	val backgroundHex: String = "#FFFFFF",

	@Json(name = "homeImage")
	val homeImage: String = "home",

	@Json(name = "homeText")
	val homeText: String = "Home",

	@Json(name = "homeInactiveImageURL")
	var homeInactiveImageURL: String?,

	@Json(name = "homeInactiveImageURLUseTint")
	var homeInactiveImageURLUseTint: Boolean = false,

	@Json(name = "selectedButtonHex")
	val selectedButtonHex: String = "#000000",

	@Json(name = "tabs")
	val tabs: List<String>,

	@Json(name = "unselectedButtonHex")
	val unselectedButtonHex: String = "#656565"
): Serializable
