/*
 * Moshi-mapped, serializable style settings for a slider's button row: optional hex colour and
 * alpha strings, a required list of button entries, and a button type.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * buttons is the only property that is non-null and has no default, and buttonType falls back to
 * "normal" when a Kotlin caller omits it.
 */
data class SliderButtonsObject(
    @Json(name = "bgAlpha")
    val bgAlpha: String?,

    @Json(name = "bgHex")
    val bgHex: String?,

    @Json(name = "buttons")
    val buttons: List<String>,

    @Json(name = "buttonType")
    val buttonType: String = "normal",

    @Json(name = "iconHex")
    val iconHex: String?,

    @Json(name = "textHex")
    val textHex: String?,
) : Serializable
