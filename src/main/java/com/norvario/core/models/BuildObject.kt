/*
 * Holds two optional string lists read from the JSON keys one and zero. Any entry in them may be
 * null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class BuildObject(
    @Json(name = "one")
    val one: List<String?>?,
    @Json(name = "zero")
    val zero: List<String?>?
) : Serializable
