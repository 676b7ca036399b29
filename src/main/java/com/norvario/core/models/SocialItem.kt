/*
 * Moshi model of one social entry, with type, title, id and message.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

data class SocialItem(
    @Json(name = "type")
    val type: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "message")
    val message: String?,

    @Transient
    var functionality: Functionality = Functionality(null, null),
)
