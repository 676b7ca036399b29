/*
 * Describes a Moshi-parsed menu background slideshow.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Alpha and delay are strings defaulting when absent; images is required.
 */
data class MenuBackgroundSlider(
    @Json(name = "alpha")
    val alpha: String = "1.0",

    @Json(name = "delay")
    val delay: String = "5",

    @Json(name = "images")
    val images: List<String>
) : Serializable
