/*
 * Carries a Moshi-parsed medication entry with per-kilogram dosages, an optional maximum and
 * display text.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Dosages and title lack defaults, so JSON missing them fails.
 */
data class MedicationCalculatorItem(
    @Json(name = "adultDosageMGPerKG")
    val adultDosageMGPerKG: Double,

    @Json(name = "childDosageMGPerKG")
    val childDosageMGPerKG: Double,

    @Json(name = "description")
    val description: String?,

    @Json(name = "maxDosageMG")
    val maxDosageMG: Double?,

    @Json(name = "subtitle")
    val subtitle: String?,

    @Json(name = "title")
    val title: String
) : Serializable
