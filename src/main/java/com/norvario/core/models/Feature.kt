/*
 * Describes one configurable feature entry that Moshi reads from JSON: its display text, images,
 * colours, links, form and PIN identifiers, submenu and ad feed references. Every field except
 * subtypes is nullable, so a payload that leaves out any of those keys still parses to null there.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi build an adapter at compile time, and that adapter uses the
 * empty-list default when subtypes is missing. Several JSON keys differ from the property names:
 * analyticsName fills analyticsId, pinID fills pin, and adsFeed fills adFeed. The colour fields
 * are Int, so they expect JSON numbers.
 */
@JsonClass(generateAdapter = true)
data class Feature(
	@Json(name = "title") 
    val title : String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "subtypes")
    val subtypes: List<String> = listOf(),
    @Json(name = "analyticsName")
    val analyticsId : String?,
    @Json(name = "image")
    val image : String?,
    @Json(name = "imageURL")
    val imageURL : String?,
    @Json(name = "url")
    val url : String?,
    @Json(name = "formDetailID")
    val formDetailID : String?,
    @Json(name = "formAutofillFieldID")
    val formAutofillFieldID : String?,
    @Json(name = "formAnalyticsID")
    val formAnalyticsID : String?,
    @Json(name = "backgroundHex")
    val backgroundHex : Int?,
    @Json(name = "buttonHex")
    val buttonHex : Int?,
    @Json(name = "textHex")
    val textHex : Int?,
    @Json(name = "backgroundAlpha")
    val backgroundAlpha : String?,
    @Json(name = "pinID")
    val pin : String?,
    @Json(name = "rememberPin")
    val rememberPin : String?,
    @Json(name = "submenuID")
    val submenuID : String?,
    @Json(name = "androidPackage")
    val androidPackage: String?,
    @Json(name = "androidURL")
    val androidURL: String?,
    @Json(name = "fullImage")
    val fullImage: String?,
    @Json(name = "iconHex")
    val iconHex : Int?,
    @Json(name = "adsFeed")
    val adFeed : String?
)
