/*
 * One selectable choice with a fixed title and an editable, nullable note.
 */
package com.norvario.core.models

import com.squareup.moshi.Json

data class ReminderChoice (
    @Json(name="title") val title: String,
    @Json(name="note") var note: String?
)
