/*
 * Moshi-mapped feed holding the public locations and the optional polygons, which the view model
 * treats as empty when null.
 */
package com.norvario.core.features.location_notification

import com.squareup.moshi.Json
import java.io.Serializable

data class LocationNotificationFeed(@Json(name="publicLocations") var publicLocations: List<LocationNotificationLocation>,
                                    @Json(name="polygons") var polygons: List<PolygonObject>?): Serializable
