/*
 * One checklist section: a nullable title and a nullable item list, both read by Moshi.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class EmergencyInfoContent (
	@Json(name = "sectionTitle")
	val sectionTitle : String?,

	@Json(name = "items")
	val items : List<EmergencyChecklistItem>?
):Serializable
