/*
 * Maps the descriptive fields of one weather alert from JSON through Moshi and stays Serializable.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every String field falls back to "N/A" when its key is absent, while emergency and priority are
 * nullable with no default and must be passed in Kotlin calls.
 */
data class WeatherAlertDetails(

	@Json(name = "type")
	val type: String = "N/A",

	@Json(name = "name")
	val name: String = "N/A",

	@Json(name = "loc")
	val loc: String = "N/A",

	@Json(name = "emergency")
	val emergency: Boolean?,

	@Json(name = "priority")
	val priority: Int?,

	@Json(name = "color")
	val color: String = "N/A",

	@Json(name = "cat")
	val cat: String = "N/A",

	@Json(name = "body")
	val body: String = "N/A",

	@Json(name = "bodyFull")
	val bodyFull: String = "N/A"

) : Serializable
