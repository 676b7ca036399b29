/*
 * Moshi-mapped, serializable configuration for one slider, covering timing, link, aspect ratio,
 * settings-button display, an overlay, buttons, and a header or footer.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * sliderDelay ("5.0") and sliderShowsSettingsTextAndIcon ("false") hold strings, so callers must
 * parse them. The JSON key "wthHeaderOrFooter" is fixed by its annotation, so renaming the
 * property does not change the mapping.
 */
data class SliderObject(
    @Json(name = "asButtonKey")
    val asButtonKey: String?,

    @Json(name = "overlay")
    val overlay: SliderOverlayHeaderFooterObject?,

    @Json(name = "sliderDelay")
    val sliderDelay: String = "5.0",

    @Json(name = "sliderLink")
    val sliderLink: String?,

    @Json(name = "sliderRatio")
    val sliderRatio: String?,

    @Json(name = "sliderShowsSettings")
    val sliderShowsSettings: Boolean = false,

    @Json(name = "sliderShowsSettingsHex")
    val sliderShowsSettingsHex: String?,

    @Json(name = "sliderShowsSettingsPosition")
    val sliderShowsSettingsPosition: String?,

    @Json(name = "sliderShowsSettingsTextAndIcon")
    val sliderShowsSettingsTextAndIcon: String = "false",

    @Json(name = "withButtons")
    val withButtons: SliderButtonsObject?,

    @Json(name = "wthHeaderOrFooter")
    val withHeaderOrFooter: SliderOverlayHeaderFooterObject?,

    ) : Serializable
