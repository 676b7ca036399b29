/*
 * Holds the text strings for a wellness check: a history placeholder and its title, then a
 * summary, a secondary title and secondary text for each of two outcomes (no test needed and
 * contact healthcare provider), plus a status string.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Every field is nullable and has no default value.
 */
data class WellnessCheckContent(
        @Json(name = "wellnessCheckHistoryPlaceholder") val wellnessCheckHistoryPlaceholder: String?,
        @Json(name = "wellnessCheckHistoryPlaceholderTitle") val wellnessCheckHistoryPlaceholderTitle: String?,
        @Json(name = "noTestNeeded_Summary") val noTestNeeded_Summary: String?,
        @Json(name = "noTestNeeded_SecondaryTitle") val noTestNeeded_SecondaryTitle: String?,
        @Json(name = "noTestNeeded_Secondary") val noTestNeeded_Secondary: String?,
        @Json(name = "contactHealthcareProvider_Summary") val contactHealthcareProvider_Summary: String?,
        @Json(name = "contactHealthcareProvider_SecondaryTitle") val contactHealthcareProvider_SecondaryTitle: String?,
        @Json(name = "contactHealthcareProvider_Secondary") val contactHealthcareProvider_Secondary: String?,
        @Json(name = "wellnessCheckStatus") val wellnessCheckStatus: String?
) : Serializable
