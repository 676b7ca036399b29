/*
 * One choice inside a dropdown. Only id and title are non-null; the buttons, their fill and text
 * hex colours, the image URL and the subtitle may all be absent.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class DATSubDropdownOption(
    @Json(name = "buttons") val buttons: List<String>?,
    @Json(name = "buttonsFillHex") val buttonsFillHex: String?,
    @Json(name = "buttonsTextHex") val buttonsTextHex: String?,
    @Json(name = "id") val id: String,
    @Json(name = "imageURL") val imageURL: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "title") val title: String
): Serializable
