package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Object containing the footer content of the login page with list footer
 */
data class LoginListFooter(
    @Json(name = "buttons")
    val buttons: List<FeatureObject>?,

    @Json(name = "footerImage")
    val footerImage: String?,

    @Json(name = "footerImageAction")
    val footerImageAction: FeatureObject?,

    @Json(name = "footerImageHeight")
    val footerImageHeight: String?
) : Serializable
