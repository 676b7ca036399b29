/*
 * Wraps the nullable list of social items forming a submenu feed.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class SubmenuSocialMediaFeed(
    @Json(name = "socialItems")
    val socialItems: List<SubmenuSocialItem>?
): Serializable
