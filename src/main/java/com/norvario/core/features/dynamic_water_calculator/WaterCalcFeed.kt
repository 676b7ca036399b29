/*
 * Maps the top-level calculator JSON: a required default type string and a required map of rate
 * type data keyed by name.
 */
package com.norvario.core.features.dynamic_water_calculator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WaterCalcFeed(
    @Json(name = "defaultType")
    var defaultType: String,
    @Json(name = "rateTypes")
    var rateTypes: Map<String, RateTypeData>
) : Serializable
