/*
 * Carries the settings of a popup asking the user to accept a list of actions, each named by a
 * string.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Every property except title has a default, so an instance built from a title alone gets the
 * stock texts, four actions and showOnce false.
 */
data class LaunchPopupObject(

        @Json(name = "acceptText")
        val acceptText: String = "I Accept",

        @Json(name = "actions")
        val actions: List<String> = listOf("ocvAccessibilityStatement", "ocvEULA", "ocvPII", "ocvPrivacyPolicy"),

        @Json(name = "description")
        val description: String = "Before you can continue, you must accept the below policies",

        @Json(name = "showOnce")
        val showOnce: Boolean = false,

        @Json(name = "title")
        val title: String?

): Serializable
