/*
 * Draws offender pins on a Google map and decides how they cluster. Each pin is drawn by getIcon:
 * it tints referencePin with the colour for the pin's subtitle, then puts the white profile image
 * on top. getColorFromSubtitle turns the subtitle into a ColorMap key. Cluster bubbles take a
 * single colour, found by the constructor's color key. Clustering stays off while subtypes holds
 * "noCluster".
 */
package com.norvario.core.features.sex_offenders

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.models.OffenderWatchPin

class OffenderClusterRenderer(val context: CoordinatorActivity, val map: GoogleMap, clusterManager: ClusterManager<OffenderWatchPin>, private val referencePin: Bitmap, val color: String, val subtypes: ArrayList<String>) : DefaultClusterRenderer<OffenderWatchPin>(context, map, clusterManager) {
    override fun onBeforeClusterItemRendered(marker: OffenderWatchPin, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(marker, markerOptions)

        markerOptions
            .title(marker.rawTitle)
            .position(marker.position)
            .icon(BitmapDescriptorFactory.fromBitmap(getIcon(marker.subtitle)))
    }

    /**
     * Returns false for every cluster while subtypes contains "noCluster", so each pin draws on
     * its own; otherwise any group of two or more items draws as a cluster.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<OffenderWatchPin>) : Boolean {
        val subtypes = subtypes.contains("noCluster")
        if (subtypes)
            return false
        return cluster!!.size > 1
    }

    /**
     * clusterSize is ignored, so every bubble gets the same colour; for example, a color of
     * "CLUSTER" gives #ff5c46.
     */
    override fun getColor(clusterSize: Int): Int {
        return Color.parseColor(ColorMap[color])
    }

    private val ColorMap = mapOf(
        "ONE" to "#2892D7",
        "TWO" to "#3E6680",
        "THREE" to "#000B3A",
        "SOO" to "#E89005",
        "SP" to "#D84A05",
        "ASOO" to "#FF0000",
        "DEFAULT" to "#121212",
        "CLUSTER" to "#ff5c46"
    )

    /**
     * The pin is drawn on a mutable copy, so the shared referencePin is never changed; that copy
     * is recycled once the 50dp scaled version has been made from it.
     */
    fun getIcon(subtitle: String) : Bitmap{
        val map = referencePin.copy(referencePin.config, true)
        val paint = Paint()
        val filter = LightingColorFilter(getColorFromSubtitle(subtitle), 1)
        paint.setColorFilter(filter)
        val canvas = Canvas(map)
        // LightingColorFilter multiplies each channel by the subtitle colour, so white parts of
        // the pin take on the tier colour and dark parts stay dark.
        canvas.drawBitmap(map, 0f, 0f, paint)
        val PAINT = Paint()
        // Multiplying by white leaves the profile image's colours as they are.
        PAINT.setColorFilter(LightingColorFilter(Color.parseColor("#FFFFFF"), 1))

        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.profile_w)
        // This centres the image, e.g. canvas 100 px and image 40 px give left 30; the top is then
        // raised by 5dp.
        val width = (canvas.width / 2 - (bitmap.width / 2)).toFloat()
        val height = (canvas.height / 2 - (bitmap.height / 2)).toFloat() - context.getDP(5)
        canvas.drawBitmap(bitmap, width, height, PAINT)

        val size = context.getDP(50)
        val scaled = Bitmap.createScaledBitmap(map, size, size, false)
        map.recycle()
        return scaled
    }

    /**
     * Unknown labels fall back to DEFAULT (#121212); "(Pre AWA)" labels share the colour of their
     * unprefixed form, and "Level Two" matches "Tier II".
     */
    fun getColorFromSubtitle(subtitle: String) : Int{
        val key = when(subtitle){
            "Tier I Sex Offender" -> "ONE"
            "Tier II Sex Offender" -> "TWO"
            "Tier III Sex Offender" -> "THREE"
            "Sexually Oriented Offender" -> "SOO"
            "Aggravated Sexually Oriented Offense" -> "ASOO"
            "Sexual Predator" -> "SP"
            "Level One" -> "ONE"
            "Level Two" -> "TWO"
            "Level Three" -> "THREE"
            "(Pre AWA) Sexual Predator" -> "SP"
            "(Pre AWA) Sexually Oriented Offender" -> "SOO"
            "(Pre AWA) Aggravated Sexually Oriented Offense" -> "ASOO"
            else -> "DEFAULT"
        }
        return Color.parseColor(ColorMap[key])
    }
}
