/*
 * Feed root whose JSON data key holds the county and its pins.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

data class OffenderWatchFeed(@Json(name = "data") val data: OffenderWatchDataObject) : Serializable
