/*
 * Holds the place an alert names; each of the three fields falls back to "N/A" when its key is
 * missing.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class WeatherAlertPlace(

	@Json(name = "name")
	val name: String = "N/A",

	@Json(name = "state")
	val state: String = "N/A",

	@Json(name = "country")
	val country: String = "N/A"

) : Serializable
