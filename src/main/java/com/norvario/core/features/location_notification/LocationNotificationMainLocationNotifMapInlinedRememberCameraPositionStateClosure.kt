/*
 * Supplies rememberSaveable's initial camera state, positioned at the centre LocationNotifMap
 * computed and placed in the AtomicReference.
 */
package com.norvario.core.features.location_notification

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import java.util.concurrent.atomic.AtomicReference

class LocationNotificationMainLocationNotifMapInlinedRememberCameraPositionStateClosure(private val camPos:AtomicReference<CameraPosition?>) :
     () -> CameraPositionState {
    override fun invoke() : CameraPositionState {
        val value = CameraPositionState()
        value.position = (camPos.get()!!)
        return value
    }
}
