package com.norvario.core.features.all_in_one

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * A Moshi-parsed wrapper whose JSON "Results" object holds the all-in-one result.
 */
data class AllInOneResponse(
    @param:Json(name = "Results")
    val results: AllInOneResult
): Serializable
