package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Data class holding analytics name overrides for specific menus.
 *
 * @property pushHistory Optional. Overrides the track name for the Push History menu.
 * @property settings Optional. Overrides the track name for the Settings menu.
 * @property weather Optional. Overrides the track name for the Weather menu.
 */
data class AnalyticsOverrideObject(
    @field:Json(name = "pushHistory") val pushHistory: String?,
    @field:Json(name = "settings") val settings: String?,
    @field:Json(name = "weather") val weather: String?,
): Serializable
