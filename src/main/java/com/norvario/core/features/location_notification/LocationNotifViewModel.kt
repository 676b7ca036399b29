/*
 * Holds the UI state for location push notifications as StateFlows. Construction starts the feed
 * download, which fills the full list, the search results and the polygons. It then restores the
 * saved registrations. Toggling a location registers or deregisters its push channel and rewrites
 * the cached list of registered channel titles. Search narrows the full list into
 * searchedLocations.
 */
package com.norvario.core.features.location_notification

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.error.OCVLog
import com.norvario.core.features.push_3.Push3Handler
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.transactions.FailableDelegate
import com.norvario.core.transactions.ReturnDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LocationNotifViewModel(mAct: ManifestActivity, val feed: String): ViewModel() {

    /**
     * The full feed list. Registration caching and search both read from this list, never from the
     * search results.
     */
    private val _locationNotifFeed: MutableStateFlow<List<LocationNotificationLocation>> = MutableStateFlow(listOf())
    private val _searchedLocations: MutableStateFlow<List<LocationNotificationLocation>> = MutableStateFlow(listOf())
    private val _polygonFeed: MutableStateFlow<List<PolygonObject>> = MutableStateFlow(listOf())

    val locationNotifFeed: StateFlow<List<LocationNotificationLocation>>
        get() = _locationNotifFeed
    val searchedLocations: StateFlow<List<LocationNotificationLocation>>
        get() = _searchedLocations
    val polygonFeed: StateFlow<List<PolygonObject>>
        get() = _polygonFeed

    init {
        viewModelScope.launch {
            (LocationNotifController(mAct as CoordinatorActivity)).download(feed, object :
                ReturnDelegate<LocationNotificationFeed> {
                // The lists must be set before loadPushRegistrations, because that method matches
                // cached titles against _locationNotifFeed. Search results start as the full list.
                override fun receive(value: LocationNotificationFeed?) {
                    if (value != null) {
                        _locationNotifFeed.value = value.publicLocations
                        _searchedLocations.value = value.publicLocations
                        _polygonFeed.value = value.polygons ?: listOf()

                        loadPushRegistrations(mAct as CoordinatorActivity)

                        mAct.stopLoading()
                    } else {
                        // Inside this object, error resolves to the override below, so a null feed
                        // takes the same path as a failed download.
                        error("No content")
                        Log.d("ERROR", "build() - receive: No content")
                    }
                }

                override fun error(error: String?) {
                    mAct.stopLoading()
                    // If showCacheMessage throws, a retry snackbar is shown and the error is
                    // logged instead.
                    try {
                        mAct.showCacheMessage()
                    } catch (e: Exception) {
                        mAct.displaySnackbar(
                            "There was an error loading the content. Would you like to retry?",
                            null
                        )
                        OCVLog.e("OCV - Critical Error", error)
                    }
                }
            })
        }
    }

    fun pushSwitch(mAct: ManifestActivity, location: LocationNotificationLocation) {
        // The current isRegistered value picks the branch: true registers the hidden channel, and
        // false deregisters it and clears the flag.
        if (location.isRegistered.value) {
            Push3Handler.registerHiddenChannelListDelegate(mAct as CoordinatorActivity, location.pushChannelTitle,object :
                FailableDelegate {
                override fun onSuccess() {
                    cachePushRegistrations(mAct as CoordinatorActivity)
                }

                override fun onFailure() {
                    mAct.displayToast("Register failed for channel: " + location.pushChannelTitle)
                    // On failure, the flag is reset after 500 ms and the cache is rewritten, so
                    // the cache never keeps a channel that failed to register.
                    viewModelScope.launch {
                        delay(500)
                        location.isRegistered.value = false
                        cachePushRegistrations(mAct as CoordinatorActivity)
                    }
                }
            })
        } else {
            Push3Handler.deregisterHiddenChannelList(mAct as CoordinatorActivity, listOf(location.pushChannelTitle))
            location.isRegistered.value = false
            cachePushRegistrations(mAct as CoordinatorActivity)
        }
    }

    /**
     * Saves the titles of registered locations under fixed keys. For example, locations A, B and C
     * with only A and C registered store ["A","C"].
     */
    fun cachePushRegistrations(mAct: CoordinatorActivity) {
        mAct.transactionCoordinator.cache(
            "locationNotifV1",
            "testingCache",
            _locationNotifFeed.value.mapNotNull {
                if (it.isRegistered.value) {
                    it.pushChannelTitle
                } else {
                    null
                }
            }
        )
    }

    /**
     * Only sets flags to true, and only on the first location whose title matches each cached
     * entry. If the cached value is not a List, nothing changes.
     */
    fun loadPushRegistrations(mAct: CoordinatorActivity) {
        (mAct.transactionCoordinator.load("locationNotifV1", "testingCache") as? List<String>)?.forEach {
            _locationNotifFeed.value.firstOrNull {loc ->
                loc.pushChannelTitle == it
            }?.let {loc ->
                loc.isRegistered.value = true
            }
        }
    }

    /**
     * Matches the search text case-insensitively against title or address over the whole feed. An
     * empty search text matches every location.
     */
    fun search(searchText: String) {
        val totalList: List<LocationNotificationLocation> = locationNotifFeed.value
        val list: List<LocationNotificationLocation> = totalList.filter {
            it.title.contains(searchText, true) || it.address.contains(searchText, true)
        }

        // Equal lists are not reassigned, which leaves the current search results as they are.
        if (list != searchedLocations.value) {
            _searchedLocations.value = list
        }
    }
}
