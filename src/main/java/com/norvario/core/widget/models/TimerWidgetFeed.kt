/*
 * Defines a countdown timer payload with non-null event, date and completion text, and parses it
 * from JSON using a reflection-based Moshi adapter.
 */
package com.norvario.core.widget.models

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.Serializable

class TimerWidgetFeed(
    @Json(name = "event") val event: String,
    @Json(name = "date") val date: Long,
    @Json(name = "completionText") val completionText: String,
    @Json(name = "featureID") val featureID: String?
) : Serializable

/**
 * Builds a new Moshi each call. JSON null makes fromJson return null, which !! turns into an
 * exception.
 */
fun getTimerWidgetFeed(str: String): TimerWidgetFeed {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val adapter = moshi.adapter(TimerWidgetFeed::class.java)
    return adapter.fromJson(str)!!
}
