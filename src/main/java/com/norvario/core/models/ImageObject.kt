/*
 * Holds one image's JSON description, each property mapped by its Moshi @Json name, with sizes,
 * alpha and colour kept as strings rather than numbers. The translation map nests further
 * ImageObject values under string keys, so each entry can carry its own full set of settings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * url is the only non-null property without a default. backgroundAlpha, displayType and both
 * button locations take their defaults when they are not passed, so they are never null.
 */
data class ImageObject(

        @Json(name="actualImageHeight")
        val actualImageHeight: String?,

        @Json(name="actualImageWidth")
        val actualImageWidth: String?,

        @Json(name="backgroundAlpha")
        val backgroundAlpha: String = "255",

        @Json(name="bgColorHex")
        val bgColorHex: String?,

        @Json(name="displayHeight")
        val displayHeight: String?,

        @Json(name="displayType")
        val displayType: String = "fit",

        @Json(name="imageAlpha")
        val imageAlpha: String?,

        @Json(name="leftButton")
        val leftButton: String?,

        @Json(name="leftButtonLocation")
        val leftButtonLocation: String = "center",

        @Json(name="rightButton")
        val rightButton: String?,

        @Json(name="rightButtonLocation")
        val rightButtonLocation: String = "center",

        @Json(name="url")
        val url: String,

        @Json(name="translation")
        val translation: Map<String, ImageObject>?

): Serializable
