/*
 * Configures a navigation bar's visibility flags, title, image, colours and left button from JSON,
 * with translated variants nested as further NavBar values.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every field is nullable, so absent keys leave nulls; translation is recursive, and each nested
 * NavBar can hold its own map.
 */
data class NavBar(
    @Json(name = "showNavBar")
    val showNavBar: Boolean?,

    @Json(name = "showWeather")
    val showWeather: Boolean?,

    @Json(name = "showSettings")
    val showSettings: Boolean?,


    @Json(name = "title")
    val title: String?,

    @Json(name = "imageURL")
    val imageURL: String?,

    @Json(name = "leftButtonFeatureID")
    val leftButtonFeatureID: String?,


    @Json(name = "bgHex")
    val bgHex: String?,


    @Json(name = "textHex")
    val textHex: String?,


    @Json(name = "translation")
    val translation: Map<String,NavBar>?,


):Serializable
