/*
 * Moshi-mapped, Serializable holder for a login prompt's button text, title text and linked
 * feature; every field may be null.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class LoginRequestAgency(
    @field:Json(name = "buttonText") val buttonText: String?,
    @field:Json(name = "feature") val feature: FeatureObject?,
    @field:Json(name = "titleText") val titleText: String?
) : Serializable{
}
