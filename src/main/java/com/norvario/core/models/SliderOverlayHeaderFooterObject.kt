/*
 * Holds the text, colour, size and position settings for an overlay header or footer on a slider,
 * mapped from JSON keys through Moshi's @Json names. Every value is kept as a String, including
 * the numbers, percentages and the separator flag, so any code that uses them must parse them
 * itself. Implementing Serializable lets the object be passed through Java serialization.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every property except useSeparatorLine has a default, so Kotlin callers need only pass that one,
 * even if they pass null. Being a data class, copy can change one setting, such as
 * copy(sliderOverlayPosition = "top"), and keep the rest.
 */
data class SliderOverlayHeaderFooterObject (
    @Json(name = "separatorLineHex") val separatorLineHex : String = "#00000000",
    @Json(name = "separatorLineiOSHeight") val separatorLineiOSHeight : String = "2",
    @Json(name = "sliderLargeCenterImageURL") val sliderLargeCenterImageURL : String = "",
    @Json(name = "sliderLargeLeftImageURL") val sliderLargeLeftImageURL : String = "",
    @Json(name = "sliderLargeRightImageURL") val sliderLargeRightImageURL: String = "",
    @Json(name = "sliderLargeCenterPercentOfSliderHeight") val sliderLargeCenterPercentOfSliderHeight: String = "0",
    @Json(name = "sliderLargeLeftPercentOfSliderHeight") val sliderLargeLeftPercentOfSliderHeight: String = "0",
    @Json(name = "sliderLargeRightPercentOfSliderHeight") val sliderLargeRightPercentOfSliderHeight: String = "0",
    @Json(name = "sliderOverlayBackgroundAlpha") val sliderOverlayBackgroundAlpha: String = "1",
    @Json(name = "sliderOverlayBackgroundHex") val sliderOverlayBackgroundHex: String = "#FFFFFF",
    @Json(name = "sliderOverlayPercentOfSlideriOS") val sliderOverlayPercentOfSlideriOS: String = "0.3",
    @Json(name = "sliderOverlayPosition") val sliderOverlayPosition: String = "bottom",
    @Json(name = "sliderOverlaySubtitle") val sliderOverlaySubtitle: String = "",
    @Json(name = "sliderOverlaySubtitleFontSize") val sliderOverlaySubtitleFontSize: String = "14",
    @Json(name = "sliderOverlaySubtitleTextHex") val sliderOverlaySubtitleTextHex: String = "#000000",
    @Json(name = "sliderOverlayTextAlignment") val sliderOverlayTextAlignment: String = "center",
    @Json(name = "sliderOverlayTitle") val sliderOverlayTitle: String = "",
    @Json(name = "sliderOverlayTitleFontSize") val sliderOverlayTitleFontSize: String = "16",
    @Json(name = "sliderOverlayTitleTextHex") val sliderOverlayTitleTextHex: String = "#000000",
    @Json(name = "useSeparatorLine") val useSeparatorLine: String?,
) : Serializable
