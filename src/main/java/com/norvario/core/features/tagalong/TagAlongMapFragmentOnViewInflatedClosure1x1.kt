/*
 * Opens the newest pin's info window once the centring camera animation finishes; cancelling does
 * nothing.
 */
package com.norvario.core.features.tagalong

import com.google.android.gms.maps.GoogleMap

class TagAlongMapFragmentOnViewInflatedClosure1x1(private val fragment: TagAlongMapFragment) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        fragment.zoomFinish()
    }

    override fun onCancel() {}
}
