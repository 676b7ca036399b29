package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Button with colors, a title and an action to open.
 */
data class BlogButton(
    @Json(name = "buttonBackgroundColor") val buttonBackgroundColor: String?,
    @Json(name = "buttonTextColor") val buttonTextColor: String?,
    @Json(name = "buttonTitle") val buttonTitle: String?,
    @Json(name = "action") val action: FeatureObject?,
): Serializable
