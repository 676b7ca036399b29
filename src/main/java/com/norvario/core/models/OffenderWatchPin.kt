/*
 * Describes one offender pin from the feed and adapts it to the Maps clustering library, which
 * reads position, title and snippet from it.
 */
package com.norvario.core.models

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.squareup.moshi.Json
import java.io.Serializable

data class OffenderWatchPin(
    @Json(name = "title") val rawTitle: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "address") val address: String,
    @Json(name = "content") val content: String,
    @Json(name = "images") val images: List<String>,
    @Json(name = "offenderID") val offenderID: String?,
    @Json(name = "extra") val extra: OffenderWatchExtraItem?
) : Serializable, ClusterItem {

    // empty pin with default values
    constructor(): this("", "", 0.0, 0.0, "", "", listOf(), null, null)

    /**
     * A new LatLng is built on each call; the no-argument pin reports 0,0.
     */
    override fun getPosition() = LatLng(latitude, longitude)
    override fun getTitle() = rawTitle
    /**
     * The snippet is the address, not the subtitle.
     */
    override fun getSnippet() = address
}
