/*
 * Maps a multi-menu controller's JSON colours and optional menu list into one Serializable value.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only the background colour and menus may be null; selector and text colours fall back to hex
 * defaults when omitted.
 */
data class MultiMenuObject(
    @Json(name = "controllerBackgroundHex")
    val controllerBackgroundHex: String?,

    @Json(name = "controllerSelectorHex")
    val controllerSelectorHex: String = "#e3e3e3",

    @Json(name = "controllerTextHex")
    val controllerTextHex: String = "#FFFFFF",

    @Json(name = "menus")
    val menus: List<MenuObject>?,

    ): Serializable
