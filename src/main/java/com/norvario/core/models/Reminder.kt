/*
 * Reminder read by Moshi from title, layout and customItems; date defaults to creation time and id
 * to an empty string.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

import java.util.Date

data class Reminder (
    @Json(name="title") var title: String,
    @Json(name="layout") val layout: List<String>,
    @Json(name="customItems") val customItems: Map<String, ReminderItem>,
    var date: Date = Date(),
    var id: String = ""
)
