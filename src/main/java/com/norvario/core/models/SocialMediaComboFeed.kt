/*
 * Moshi model that groups social items with a digest ID, which defaults to an empty string.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

data class SocialMediaComboFeed(
    @Json(name = "socialItems")
    val socialItems: List<SocialItem>?,

    @Json(name = "digestEID")
    val digestEID: String? = "",

    var detailButton: SingleDetailButton?,
)
