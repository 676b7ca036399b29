/*
 * Holds an alert's issued, begins, expires, updated and added times, each as an Int beside an ISO
 * string.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * The five Int values are nullable with no default, while each ISO string defaults to "N/A" when
 * its key is absent.
 */
data class WeatherAlertTimestamps(

	@Json(name = "issued")
	val issued: Int?,

	@Json(name = "issuedISO")
	val issuedISO: String = "N/A",

	@Json(name = "begins")
	val begins: Int?,

	@Json(name = "beginsISO")
	val beginsISO: String = "N/A",

	@Json(name = "expires")
	val expires: Int?,

	@Json(name = "expiresISO")
	val expiresISO: String = "N/A",

	@Json(name = "updated")
	val updated: Int?,

	@Json(name = "updatedISO")
	val updatedISO: String = "N/A",

	@Json(name = "added")
	val added: Int?,

	@Json(name = "addedISO")
	val addedISO: String = "N/A"

) : Serializable
