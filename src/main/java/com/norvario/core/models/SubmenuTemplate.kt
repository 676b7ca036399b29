/*
 * Pairs one required submenu with an optional map of features keyed by string.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class SubmenuTemplate(
    @Json(name = "submenu")
    val submenu: SubmenuObject,
    @Json(name = "features")
    val features: Map<String, FeatureObject>?
): Serializable
