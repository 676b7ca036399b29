package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Object containing the footer content of the login page
 *
 * For example:
 *
 *   "footer": {
 *     "buttons": ["settings", "documents", "messages"],
 *     "footerImage": "myImage",
 *     "footerImageHeight": "100px",
 *     "footerImageAction": "Page|todo"
 *   }
 *
 */
data class LoginFooter(
    @Json(name = "buttons")
    val buttons: List<String>?,

    @Json(name = "footerImage")
    val footerImage: String?,

    @Json(name = "footerImageAction")
    val footerImageAction: String?,

    @Json(name = "footerImageHeight")
    val footerImageHeight: String?
) : Serializable
