/*
 * Holds one map point read from JSON, with each field tied to its key by a Moshi @Json annotation.
 * Sort keys and tags are kept as small nested records. Latitude and longitude stay as strings, so
 * callers must parse them before doing any math.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * When built in Kotlin, nullable fields without defaults (address, endDate, pinID and others) must
 * be passed explicitly. Lists mostly default to empty, but tags stays nullable, and directions
 * defaults to true yet may be null.
 */
data class MapV3Point(
    @Json(name = "address") var address: String?,
    @Json(name = "description") var description: String?,
    @Json(name = "directions") var directions: Boolean? = true,
    @Json(name = "email") var email: List<MapPointEmail> = listOf(),
    @Json(name = "endDate") var endDate: Long?,
    @Json(name = "extra") var extra: Map<String, Any> ?,
    @Json(name = "facebookLink") var facebookLink: String = "",
    @Json(name = "images") var images: List<MapPointImage> = listOf(),
    @Json(name = "latitude") var latitude: String?,
    @Json(name = "longitude") var longitude: String?,
    @Json(name = "links") var links: List<MapPointLink> = listOf(),
    @Json(name = "pinID") var pinID: String?,
    @Json(name = "phone") var phone: List<MapPointPhone> = listOf(),
    @Json(name = "sort") var sort: MapV3PointSort?,
    @Json(name = "sortSecondary") var sortSecondary: MapV3PointSort?,
    @Json(name = "startDate") var startDate: Long?,
    @Json(name = "status") var status: String?,
    @Json(name = "subtitle") var subtitle: String?,
    @Json(name = "tags") var tags: List<MapV3PointTag>? = listOf(),
    @Json(name = "title") var title: String = "",
    @Json(name = "twitterHandle") var twitterHandle: String = "",
    @Json(name = "type") var type: MapV3PointType
) : Serializable
