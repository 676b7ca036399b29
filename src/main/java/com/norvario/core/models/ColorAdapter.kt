/*
 * Lets Moshi convert Int fields marked with the Color qualifier to and from hex color strings such
 * as "#rrggbb".
 */
package com.norvario.core.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Color JSON qualifier adapter.
 */
class ColorAdapter {
	@ToJson
	fun toJson(@Color rgb: Int) = String.format("#%06x", rgb)

	@Color
	@FromJson
	fun fromJson(rgb: String) = android.graphics.Color.parseColor(rgb)
}
