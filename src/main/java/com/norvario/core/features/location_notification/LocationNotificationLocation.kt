/*
 * Holds one saved place with its title, address, latitude, longitude and push channel title, which
 * Moshi reads and writes under fixed JSON keys, where "long" holds the longitude.
 */
package com.norvario.core.features.location_notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * isRegistered is Compose state marked transient, so neither Moshi nor Java serialization writes
 * it, and it starts false when not passed in.
 */
data class LocationNotificationLocation(
    @Json(name = "title")
    var title:String,
    @Json(name = "address")
    var address:String,
    @Json(name = "lat")
    var lat:Double,
    @Json(name = "long")
    var long:Double,
    @Transient
    var isRegistered:MutableState<Boolean> = mutableStateOf(false),
    @Json(name = "pushChannelTitle")
    var pushChannelTitle:String,
):Serializable
