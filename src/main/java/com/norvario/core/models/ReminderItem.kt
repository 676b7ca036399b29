/*
 * One reminder field read by Moshi, whose optional flag comes from the key isOptional; value holds
 * what was entered and starts empty.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

data class ReminderItem (
    @Json(name="label") val label: String,
    @Json(name="type") val type: String,

    @Json(name="isOptional") val optional: Boolean?,
    @Json(name="choices") val choices: List<ReminderChoice>?,
    @Json(name="placeholder") val placeholder: String?,

    var value: String = ""
)
