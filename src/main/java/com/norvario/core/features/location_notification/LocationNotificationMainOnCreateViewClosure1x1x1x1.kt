/*
 * Factory for viewModel that builds a LocationNotifViewModel from the fragment's activity and feed
 * URL, using an empty string when no URL is given.
 */
package com.norvario.core.features.location_notification

import com.norvario.core.manifest.ManifestActivity

class LocationNotificationMainOnCreateViewClosure1x1x1x1(private val main:LocationNotificationMain, private val feedURL:String?) :
     () -> LocationNotifViewModel {
    override fun invoke() : LocationNotifViewModel {
        return LocationNotifViewModel(main.mAct as ManifestActivity, feedURL ?: "")
    }
}
