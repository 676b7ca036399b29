/*
 * Shows a map feed's pins on a Google Map, grouped by a cluster manager and drawn with each pin
 * type's marker bitmap. onViewInflated wires the button bar. onResume forwards the lifecycle to
 * the MapView and requests the map, and onMapReady then builds a fresh cluster manager. Every
 * redraw goes through showPins, which replaces all cluster items with visiblePins: the feed's
 * filtered or full points narrowed by the search text. Search, pin dropping and becoming visible
 * all call it. onPause clears gMap and clusterManager, so map work done by handlers in between
 * does nothing until the next onMapReady.
 */
package com.norvario.core.features.map_2

import android.annotation.SuppressLint
import android.location.Geocoder
import android.os.Bundle
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.databinding.DialogLayoutMapDropPinBinding
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.MapPoint
import com.norvario.core.models.MapV4Feed
import com.norvario.core.models.PinType
import com.norvario.core.models.parseMapExtra
import com.norvario.core.utility.OCVArgs
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONObject
import java.util.Locale
import java.util.Vector

/**
 * Map page of [MapFragment2]: the feed's pins (clustered, drawn with their pin type), honouring the
 * list page's search & filter. Buttons: text search, legend, map type, centre on me, drop a pin.
 */
class MapViewFragment2 : OCVFragment(), OnMapReadyCallback {

    private lateinit var mapFeed: MapV4Feed
    /**
     * Read from the arguments. The only value checked here is "userZoom", which picks the first
     * camera move.
     */
    private var subtypes: ArrayList<String> = ArrayList()
    private var map: MapView? = null
    private var gMap: GoogleMap? = null
    private var clusterManager: ClusterManager<MapPoint>? = null
    private var searchText = ""
    /**
     * Set once the first map load has zoomed. It lives on the fragment, so later onMapReady calls
     * after a resume do not zoom again.
     */
    private var zoomed = false

    override fun setLayoutID() {
        layoutID = R.layout.map_frag2
    }

    override fun onViewInflated() {
        mapFeed = arguments["mapFeed"] as MapV4Feed
        (arguments["subtypes"] as ArrayList<String>?)?.let { subtypes = it }

        val typedValue = TypedValue()
        mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        mAct.updateBGToAppColor(findViewById<View>(R.id.buttonbar))
        for (id in listOf(R.id.searchbutton, R.id.legendbutton, R.id.layerbutton, R.id.near_me, R.id.droppin)) {
            findViewById<MaterialIconView>(id).setColor(typedValue.data)
        }

        // No radar source is given to this screen
        findViewById<View>(R.id.weather_radar_gif).visibility = View.GONE
        findViewById<View>(R.id.weather_transparency_bar).visibility = View.GONE
        showManualDrop(false)

        map = findViewById(R.id.map_view_small)
        // A null state bundle means the MapView never restores saved map state.
        map?.onCreate(null)

        findViewById<View>(R.id.searchbutton).setOnClickListener { showSearch() }
        findViewById<View>(R.id.legendbutton).setOnClickListener { showLegend() }
        findViewById<View>(R.id.layerbutton).setOnClickListener {
            // Each tap moves through satellite, then normal, then hybrid. Any other type, hybrid
            // included, goes to satellite.
            when (gMap?.mapType) {
                GoogleMap.MAP_TYPE_SATELLITE -> gMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                GoogleMap.MAP_TYPE_NORMAL -> gMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
                else -> gMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
        }
        findViewById<View>(R.id.near_me).setOnClickListener { zoomToUser() }
        findViewById<View>(R.id.droppin).setOnClickListener { showDropPinDialog() }
        findViewById<Button>(R.id.manual_drop_pin_cancel).setOnClickListener { showManualDrop(false) }
        findViewById<Button>(R.id.manual_drop_pin_button).setOnClickListener {
            // The pin goes at the camera's current centre, and manual mode closes whether or not a
            // map is ready.
            gMap?.let { dropPin(it.cameraPosition.target, null) }
            showManualDrop(false)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        gMap = googleMap
        // My-location is switched on only when the permission coordinator reports the permissions
        // as granted. That is why the lint warning is suppressed.
        if (mAct.permissionCoordinator.requestLocationPermissions()) {
            googleMap.isMyLocationEnabled = true
        }
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        val manager = ClusterManager<MapPoint>(mAct, googleMap)
        manager.renderer = object : DefaultClusterRenderer<MapPoint>(mAct, googleMap, manager) {
            override fun onBeforeClusterItemRendered(item: MapPoint, markerOptions: MarkerOptions) {
                // A pin without a type is looked up with an empty type name.
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mapFeed.getPinType(item.pinType ?: "").getMarker(mAct.resources)))
            }
        }
        // Returning true marks the click as handled, so the map's default marker behaviour does
        // not run.
        manager.setOnClusterItemClickListener { openPin(it); true }
        manager.setOnClusterClickListener {
            // Zooms two levels in on the cluster, for example from 10 to 12.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, googleMap.cameraPosition.zoom + 2))
            true
        }
        // The manager re-clusters when the camera stops and receives the map's marker clicks.
        googleMap.setOnCameraIdleListener(manager)
        googleMap.setOnMarkerClickListener(manager)
        clusterManager = manager

        // Pins are added right away. The first camera move waits for the map-loaded callback, when
        // the map has a laid-out size for the bounds update.
        showPins()
        googleMap.setOnMapLoadedCallback {
            if (!zoomed) {
                zoomed = true
                if (subtypes.contains("userZoom")) zoomToUser() else zoomToPins()
            }
        }
    }

    /** Pins of the feed (or of the list page's filter), narrowed by this page's search text. */
    private fun visiblePins(): List<MapPoint> =
        (if (mapFeed.isFiltering) mapFeed.filteredPins else mapFeed.points).filter { pin ->
            searchText.isEmpty() || listOf(pin.title, pin.subtitle, pin.address, pin.description)
                .any { it?.contains(searchText, true) == true }
        }

    private fun showPins() {
        clusterManager?.apply {
            clearItems()
            addItems(visiblePins())
            cluster()
        }
    }

    private fun zoomToPins() {
        // Pins at exactly (0, 0) are left out of the bounds. With no pins left the camera does not
        // move.
        val pins = visiblePins().filter { it.position.latitude != 0.0 || it.position.longitude != 0.0 }
        if (pins.isEmpty()) return
        val builder = LatLngBounds.Builder()
        pins.forEach { builder.include(it.position) }
        // Fits every remaining pin inside the view with 100 pixels of padding.
        gMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100))
    }

    private fun zoomToUser() {
        // A location fetch is started before the permission check, and the saved location is read
        // only if the check returns true.
        mAct.locationCoordinator.getLocation()
        if (mAct.permissionCoordinator.requestPermissionWithForce(42)) {
            if (mAct.locationCoordinator.hasSavedLocation()) {
                val latLon = mAct.locationCoordinator.latLon
                gMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latLon.first!!, latLon.second!!), 15f))
            } else {
                mAct.displayToast("Couldn't get your location!")
            }
        }
    }

    /** A pin whose extra names a manifest feature runs it; any other pin opens its details. */
    private fun openPin(pin: MapPoint) {
        // The extra is turned into a string, parsed as JSON and serialized again. Any exception
        // along the way leaves no feature ID.
        val featureID = try {
            parseMapExtra(JSONObject(pin.extra.toString()).toString())?.featureID
        } catch (e: Exception) {
            null
        }
        val manifest = (mAct as ManifestActivity).manifest
        // Without a feature ID, or with an ID missing from the manifest, the pin opens its detail
        // page.
        val feature = featureID?.let { manifest?.features?.get(it) }
        if (feature != null) {
            ManifestActionRunner.getInstance(mAct).runFeature(manifest, feature)
        } else {
            // The detail page gets the pin and the feed, plus the detail-button and form arguments
            // passed through from this fragment's arguments.
            mAct.fragmentCoordinator.newFragment(
                MapDetailViewFragment2.newInstance(
                    OCVArgs(
                        Pair("item", pin), Pair("map", mapFeed), Pair("detailButton", arguments["detailButton"]),
                        Pair("detailButtons", arguments["detailButtons"]), Pair("formDetailID", arguments["formDetailID"])
                    ), mAct
                )
            )
        }
    }

    private fun showSearch() {
        val input = EditText(mAct)
        input.hint = "Search"
        input.setText(searchText)
        input.isSingleLine = true
        input.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Only the keyboard's search action applies the text. It trims the text, closes the
        // dialog, redraws and fits the camera to the matches.
        input.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText = v.text.toString().trim()
                OCVDialog.dismiss()
                showPins()
                zoomToPins()
                true
            } else false
        }
        OCVDialog.createDialog(mAct, "Search", input)
    }

    private fun showLegend() {
        val legend = LayoutInflater.from(mAct).inflate(R.layout.dialog_layout_map_legend, null, false) as RecyclerView
        legend.layoutManager = LinearLayoutManager(mAct)
        // The adapter attaches itself to the legend list
        object : BaseAdapter<LegendViewHolder, PinType>(mAct, legend, Vector(mapFeed.pinTypes?.values ?: listOf()), R.layout.map_legend_item) {
            override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolder {
                return LegendViewHolder(getView(parent))
            }

            override fun onBind(holder: LegendViewHolder, item: PinType, position: Int) {
                holder.icon.setImageBitmap(item.getMarker(mAct.resources))
                holder.name.text = item.title
            }
        }
        OCVDialog.createDialog(mAct, "Legend", legend)
    }

    /**
     * Manual mode shows the drop container and indicator and hides the button bar. Leaving it does
     * the reverse.
     */
    private fun showManualDrop(show: Boolean) {
        val manual = if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.manual_pin_drop_container).visibility = manual
        findViewById<View>(R.id.manual_drop_indicator).visibility = manual
        findViewById<View>(R.id.buttonbar).visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun showDropPinDialog() {
        val dialog = DialogLayoutMapDropPinBinding.inflate(LayoutInflater.from(mAct))
        // The dialog opens on the placement choices. The lat/long and location choices each hide
        // that container and show their own input.
        dialog.latlngInputContainer.visibility = View.GONE
        dialog.locationInputContainer.visibility = View.GONE
        mAct.updateBGToAppColor(dialog.latlngInputBackground)
        mAct.updateBGToAppColor(dialog.locationInputBackground)

        dialog.pinPlacementManual.setOnClickListener {
            OCVDialog.dismiss()
            showManualDrop(true)
        }
        dialog.pinPlacementLatlong.setOnClickListener {
            dialog.dialogMapDropPinContainer.visibility = View.GONE
            dialog.latlngInputContainer.visibility = View.VISIBLE
        }
        dialog.pinPlacementLocation.setOnClickListener {
            dialog.dialogMapDropPinContainer.visibility = View.GONE
            dialog.locationInputContainer.visibility = View.VISIBLE
        }
        for (cancel in listOf(dialog.pinPlacementCancel, dialog.dropPinLatlngCancel, dialog.dropPinLocationCancel)) {
            cancel.setOnClickListener { OCVDialog.dismiss() }
        }
        dialog.dropPinLatlngDrop.setOnClickListener {
            val lat = dialog.dropPinLatSelector.text.toString().toDoubleOrNull()
            val lon = dialog.dropPinLongSelector.text.toString().toDoubleOrNull()
            // Rejects text that is not a number and values out of range. A latitude of 95, for
            // example, shows the toast and keeps the dialog open.
            if (lat == null || lon == null || lat !in -90.0..90.0 || lon !in -180.0..180.0) {
                mAct.displayToast("Please enter a valid latitude and longitude.")
            } else {
                OCVDialog.dismiss()
                dropPin(LatLng(lat, lon), null)
            }
        }
        dialog.dropPinLocationDrop.setOnClickListener {
            val query = dialog.pinDropLocationSelector.text.toString().trim()
            var found: android.location.Address? = null
            // Geocoding runs in the first block and the result is handled in the second. `found`
            // carries the one result between them, and an exception leaves it null.
            mAct.networkCoordinator.runAsync(null, {
                try {
                    found = Geocoder(mAct, Locale.getDefault()).getFromLocationName(query, 1)?.firstOrNull()
                } catch (e: Exception) {
                    found = null
                }
            }, {
                val address = found
                if (address == null) {
                    mAct.displayToast("Couldn't find that location.")
                } else {
                    OCVDialog.dismiss()
                    // The pin's address is the first address line, or the typed query when that
                    // line is null.
                    dropPin(LatLng(address.latitude, address.longitude), address.getAddressLine(0) ?: query)
                }
            })
        }
        OCVDialog.createDialog(mAct, "Drop a Pin", dialog.root)
    }

    /** Adds a user-generated pin to the feed and shows it. */
    private fun dropPin(position: LatLng, address: String?) {
        val pin = MapPoint()
        pin.titleRaw = "Dropped Pin"
        // The millisecond timestamp keeps IDs apart for pins dropped at different milliseconds.
        pin.pinID = "userGenerated" + System.currentTimeMillis()
        pin.pinType = "userGenerated"
        pin.latitude = position.latitude.toString()
        pin.longitude = position.longitude.toString()
        pin.address = address
        // A new list with the pin appended is assigned to the feed object's points. Unless the
        // feed is filtering, showPins then includes the pin.
        mapFeed.points = mapFeed.points + pin
        showPins()
        // Zooms to level 16 on the new pin.
        gMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16f))
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The list page may have changed the filter
        if (isVisibleToUser) showPins()
    }

    override fun onResume() {
        super.onResume()
        map?.onResume()
        // The map is requested on every resume, so onMapReady runs again and rebuilds the
        // listeners and the cluster manager.
        map?.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        map?.onStart()
    }

    override fun onStop() {
        super.onStop()
        map?.onStop()
    }

    override fun onPause() {
        super.onPause()
        map?.onPause()
        // Dropping both references makes later showPins, zoom and drop calls skip the map until
        // onMapReady runs again.
        gMap = null
        clusterManager = null
    }

    override fun onDestroy() {
        super.onDestroy()
        map?.onDestroy()
    }

    override fun onClick(v: View?) {}

    /**
     * A legend row: bindViews looks up the pin icon and the pin name views.
     */
    inner class LegendViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var icon: ImageView
        lateinit var name: TextView

        override fun bindViews() {
            icon = findViewById(R.id.legend_pin_icon)
            name = findViewById(R.id.legend_pin_name)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // Builds the fragment, attaches the coordinator activity, and stores the arguments
            // serialized under "args".
            val fragment = MapViewFragment2()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
