package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Used in parsing the contacts JSON from the back-end.
 */
data class ContactsFeed(
	@field:Json(name = "entries") val entries: Map<String, List<ContactEntry>>,
	@field:Json(name = "headers") val headers: List<String>
) : Serializable
