/*
 * Holds one contact record parsed by Moshi, each @Json name matching its property; all six fields
 * are nullable, so absent values become null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class VendorScannerFeed(

	@Json(name = "name")
	val name: String?,

	@Json(name = "jobTitle")
	val jobTitle: String?,

	@Json(name = "county")
	val county: String?,

	@Json(name = "state")
	val state: String?,

	@Json(name = "workPhone")
	val workPhone: String?,

	@Json(name = "workEmail")
	val workEmail: String?

) : Serializable
