/*
 * Emits the map's contents: one marker per place, whose pin shows whether it is registered, and
 * one filled, outlined polygon per polygon object.
 */
package com.norvario.core.features.location_notification

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polygon
import com.google.maps.android.compose.rememberMarkerState

class LocationNotificationMainLocationNotifMapClosure2(private val locationNotifFeed:List<LocationNotificationLocation>, private val polygonFeed:List<PolygonObject>, private val main:LocationNotificationMain) {
    @Composable
    operator fun invoke() {
        var i = 0
        while (i < locationNotifFeed.size) {
            val locationNotificationLocation = locationNotifFeed[i]
            // Chosen from isRegistered each time this composes, so a toggled switch shows a
            // different pin after recomposition.
            val overlayID = mutableStateOf((if (locationNotificationLocation.isRegistered.value) com.norvario.core.R.drawable.map_check_pin else com.norvario.core.R.drawable.map_x_pin))
            // The drawable is read as a BitmapDrawable and scaled to 100 by 100 pixels without
            // filtering, then used as the marker icon.
            var scaledBM = (ResourcesCompat.getDrawable(main.getResources(), overlayID.value, null) as BitmapDrawable).bitmap
            scaledBM = Bitmap.createScaledBitmap(scaledBM, 100, 100, false)
            // The position is only the marker state's initial value, remembered by its place in
            // the loop.
            val marker = rememberMarkerState(position=LatLng(locationNotificationLocation.lat, locationNotificationLocation.long))

            Marker(marker, title=locationNotificationLocation.title, snippet=locationNotificationLocation.address, icon=BitmapDescriptorFactory.fromBitmap(scaledBM));
            i++
        }
        // Each polygon object becomes one map polygon from its points, in their list order.
        for (this_point in polygonFeed) {
            val polyPoints = this_point.points
            val points = ArrayList<LatLng>()
            for (polyPoint in polyPoints) {
                points.add(LatLng(polyPoint.lat, polyPoint.long))
            }
            // "#55" prefix gives the fill a fixed semi-transparent alpha
            Polygon(points=points, fillColor=Color(android.graphics.Color.parseColor("#55" + this_point.fillHex.replace("#", "", true))), strokeColor=(if (main.mAct.isLightColor(android.graphics.Color.parseColor(this_point.fillHex))) androidx.compose.ui.graphics.Color.Black else androidx.compose.ui.graphics.Color.White))
        }
    }
}
