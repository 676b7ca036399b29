/*
 * One answer option with a score; checked is a var, so it can change after construction.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class WellnessCheckChoice(
        @Json(name = "title") val title: String?,
        @Json(name = "healthProviderScore") val healthProviderScore: Double = 0.0,
        var checked: Boolean = false
) : Serializable
