/*
 * Carries one advertisement: a required feature item plus an optional image URL.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

data class Ad(
    @field:Json(name = "featureItem") val featureItem: FeatureObject,
    @field:Json(name = "adImageURL") val adImageURL: String?,
)
