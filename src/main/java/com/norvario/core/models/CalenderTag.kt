package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * The information for a tag used in schedules.
 *
 * @property name The name of the tag.
 * @property value The value of the tag.
 */
data class CalenderTag(
	@field:Json(name = "name")  val name: String?,
	@field:Json(name = "value") val value: String?
) : Serializable
