/*
 * Hosts a two-tab Compose screen inside a fragment: a map of feed places and shaded polygons, and
 * a searchable list of places with registration switches. onCreateView builds the view model and
 * stores it in the top-level vm, which the map, search and card code all read, so those
 * composables rely on onCreateView having composed first. The top-level nav state picks the tab,
 * and search text kept in searchQuery is forwarded to the view model, whose searchedLocations flow
 * feeds the list.
 */
package com.norvario.core.features.location_notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared with the closure classes; it stays null until setContent first composes, and it is read
 * with !! or ?. elsewhere.
 */
var vm:LocationNotifViewModel? = null
/**
 * Selected tab index, 0 for Map and 1 for Locations; being top-level it can outlive one fragment
 * view, which is why onCreateView resets it to 0.
 */
var nav:MutableState<Int> = mutableStateOf(0)
var searching:MutableState<Boolean> = mutableStateOf(false)

/**
 * Location notifications: the feed's places (and shaded polygons) on a map, and a searchable list
 * where a switch per place registers or deregisters its hidden push channel.
 */
class LocationNotificationMain : OCVFragment() {

    // Passed by reference to the search closure, which writes each edit into it.
    private val searchQuery: MutableState<String> = mutableStateOf("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        mAct.startLoading()
        nav.value = 0
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle rather than to the
            // window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // May be null; it is still used as the view-model key, and the factory closure
                // turns it into an empty string.
                val feedURL = arguments["url"] as String?
                vm = viewModel<LocationNotifViewModel>(
                    key = feedURL,
                    factory = viewModelProviderFactoryOf(LocationNotificationMainOnCreateViewClosure1x1x1x1(this@LocationNotificationMain, feedURL))
                )

                Column(modifier = Modifier.fillMaxSize()) {
                    // Tab colours come from the activity's app and nav-bar colours.
                    TabRow(
                        selectedTabIndex = nav.value,
                        backgroundColor = Color(mAct.appColor),
                        contentColor = Color(mAct.navBarTextColor)
                    ) {
                        Tab(selected = nav.value == 0, onClick = { nav.value = 0 }, text = { Text("Map") })
                        Tab(selected = nav.value == 1, onClick = { nav.value = 1 }, text = { Text("Locations") })
                    }
                    // Only one tab's content is composed at a time, so leaving the map drops its
                    // composition and it is rebuilt on return.
                    if (nav.value == 0) LocationNotifMap() else SearchScreen()
                }
            }
        }
    }

    @Composable
    fun LocationNotifMap() {
        // collectAsState makes the map recompose whenever either feed flow emits.
        val locationNotifFeed by vm!!.locationNotifFeed.collectAsState()
        val polygonFeed by vm!!.polygonFeed.collectAsState()

        // Centre on the middle of every place and polygon point
        val points = locationNotifFeed.map { LatLng(it.lat, it.long) } +
                polygonFeed.flatMap { polygon -> polygon.points.map { LatLng(it.lat, it.long) } }
        // With no places and no polygon points there is nothing to centre on, so the map is not
        // shown at all.
        if (points.isEmpty()) return
        // Centre is the plain average of all points: (10, 20) and (12, 24) give (11, 22), at zoom
        // 10.
        val camPos = AtomicReference<CameraPosition?>(
            CameraPosition.fromLatLngZoom(LatLng(points.map { it.latitude }.average(), points.map { it.longitude }.average()), 10f)
        )
        // Keyed on points, so a changed feed discards the saved camera and init recentres it;
        // otherwise a user's pan survives recomposition and state restore through the Saver.
        val cameraPositionState = rememberSaveable(
            points,
            saver = CameraPositionState.Saver,
            init = LocationNotificationMainLocationNotifMapInlinedRememberCameraPositionStateClosure(camPos)
        )

        // Markers and polygons are drawn by the content closure using the same feed snapshots.
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            content = { LocationNotificationMainLocationNotifMapClosure2(locationNotifFeed, polygonFeed, this@LocationNotificationMain).invoke() }
        )
    }

    @Composable
    fun SearchScreen() {
        val searchText = searchQuery
        val searchedLocations by vm!!.searchedLocations.collectAsState()

        Column(modifier = Modifier.fillMaxSize()) {
            // Each keystroke goes through the closure, which updates searchQuery and re-runs the
            // view-model search.
            TextField(
                value = searchText.value,
                onValueChange = LocationNotificationMainSearchScreenClosure1x1x1x1(searchText),
                singleLine = true,
                placeholder = { Text("Search") },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
            )
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // One card per search result.
                items(searchedLocations) { location -> LocationCard(location) }
            }
        }
    }

    @Composable
    fun LocationCard(location: LocationNotificationLocation) {
        Card(
            elevation = 4.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp),
            content = { LocationNotificationMainLocationCardClosure(location, this@LocationNotificationMain).invoke() }
        )
    }

    // The view is built entirely in Compose, so the layout ID, inflation hook and click handler do
    // nothing.
    override fun setLayoutID() {}

    override fun onViewInflated() {}

    override fun onClick(v: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = LocationNotificationMain()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
