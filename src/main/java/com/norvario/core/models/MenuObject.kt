/*
 * Describes a Moshi-parsed menu screen: hex colours, optional background image or slideshow, form
 * identifiers, items and layout settings, with counts and flags such as menuColumnAmount and
 * showSearch held as strings.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * An absent key takes the declared default, but explicit JSON null gives menuColumnAmount null
 * rather than "3" and makes Moshi reject non-null fields like textHex. Serializable relies on
 * MenuBackgroundSlider being Serializable too.
 */
data class MenuObject(
    @Json(name = "backgroundHex")
    val backgroundHex: String = "#EEEEEE",

    @Json(name = "backgroundImageAlpha")
    val backgroundImageAlpha: String?,

    @Json(name = "backgroundImageLink")
    val backgroundImageLink: String?,

    @Json(name = "backgroundSlider")
    val backgroundSlider: MenuBackgroundSlider?,

    @Json(name = "buttonHex")
    val buttonHex: String = "#FFFFFF",

    @Json(name = "digestSecondaryEID")
    val digestSecondaryEID: String?,

    @Json(name = "feed")
    val feed: String?,

    @Json(name = "fillHex")
    val fillHex: String?,

    @Json(name = "formAnalyticsID")
    val formAnalyticsID: String?,

    @Json(name = "formAutofillFieldID")
    val formAutofillFieldID: String?,

    @Json(name = "formDetailID")
    val formDetailID: String?,

    @Json(name = "items")
    val items: List<String>?,

    @Json(name = "menuColumnAmount") // default 3
    val menuColumnAmount: String? = "3",

    @Json(name = "rowHeight")
    val rowHeight: String?,

    @Json(name = "separatorHex")
    val separatorHex: String?,

    @Json(name = "showSearch")
    val showSearch: String = "no",

    @Json(name = "textHex")
    val textHex: String = "#000000",

    @Json(name = "title")
    val title: String?,

    @Json(name = "type")
    val type: String?
) : Serializable
