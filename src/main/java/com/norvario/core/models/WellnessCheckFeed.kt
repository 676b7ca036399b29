/*
 * Top level of a wellness check: a score sum, shared text content and the question list.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class WellnessCheckFeed(
        @Json(name = "healthProviderSum") val healthProviderSum: Double = 0.0,
        @Json(name = "content") val content: WellnessCheckContent?,
        @Json(name = "questions") val questions: List<WellnessCheckQuestion>?
) : Serializable
