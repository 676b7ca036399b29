package com.norvario.core.features.all_in_one

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Holds the department list that Moshi reads from the JSON "allInOne" array.
 */
data class AllInOneResult(
    @field:Json(name = "allInOne")
    val allInOne: List<AllInOneDepartmentParsing>
) : Serializable
