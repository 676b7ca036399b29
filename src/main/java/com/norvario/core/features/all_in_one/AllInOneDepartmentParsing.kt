package com.norvario.core.features.all_in_one

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * A department of the All-in-One list as the allinonelist API sends it; id is its All-in-One key.
 */
data class AllInOneDepartmentParsing(
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "title")
    val title: String,
    @field:Json(name = "subtitle")
    val subtitle: String = "",
    @field:Json(name = "image")
    val image: String? = null,
    @field:Json(name = "accessCode")
    val accessCode: String? = null,
    @field:Json(name = "lat")
    val lat: Double = 0.0,
    @field:Json(name = "long")
    val long: Double = 0.0
) : Serializable
