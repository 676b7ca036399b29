/*
 * One question with its content text, a nullable multi flag and the list of choices offered.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

data class WellnessCheckQuestion(
        @Json(name = "question") val question: String?,
        @Json(name = "content") val content: String?,
        @Json(name = "multi") val multi: Boolean?,
        @Json(name = "choices") val choices: List<WellnessCheckChoice>?
) : Serializable
