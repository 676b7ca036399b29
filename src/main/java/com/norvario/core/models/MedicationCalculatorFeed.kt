/*
 * Wraps the list of medicine items read from JSON key "medicines", defaulting to null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class MedicationCalculatorFeed(
@Json(name = "medicines")
val medicines: List<MedicationCalculatorItem>? = null
) : Serializable
