/*
 * Holds the settings for a popup read from JSON with Moshi, where each property maps to the
 * same-named key.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * The defaults make the popup a centered, show-once normal popup with empty title and description
 * and a dismiss label of Done. They apply whenever a value is not given.
 */
data class PopupObject(
    @Json(name = "items") val items: List<String>?,
    @Json(name = "popupDesc") val popupDesc: String = "",
    @Json(name = "popupShowOnce") val popupShowOnce: Boolean = true,
    @Json(name = "popupImage") val popupImage: String?,
    @Json(name = "popupImageURL") val popupImageURL: String?,
    @Json(name = "popupType") val popupType: String = "normal",
    @Json(name = "detailButtons") val detailButtons: List<DetailButtonsArrayItem>?,
    @Json(name = "popupDismissText") val popupDismissText: String = "Done",
    @Json(name = "htmlText") val htmlText: String?,
    @Json(name = "videoURL") val videoURL : String?,
    @Json(name = "shouldBackToMenu") val shouldBackToMenu: Boolean?,
    @Json(name = "popupTitle") val popupTitle: String = "",
    @Json(name = "descAlignment") val descAlignment: String = "center"
) : Serializable
