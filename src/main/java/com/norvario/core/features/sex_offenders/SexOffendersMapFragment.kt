/*
 * Shows offender pins on a Google map with clustering, a text search, map-type switching and
 * camera shortcuts. onViewInflated reads the pins, subtype flags, county, agency ID and signup URL
 * from the fragment arguments, wires the buttons and creates the MapView. onResume then requests
 * the map, and onMapReady configures it; once tiles load, setUpClusterer builds a new
 * ClusterManager and addItems feeds it the pins and moves the camera. A search rebuilds the
 * clusterer with only the matching pins, and tapping a pin or cluster opens the detail fragment.
 */
package com.norvario.core.features.sex_offenders

import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.models.OffenderWatchCountyObject
import com.norvario.core.models.OffenderWatchPin
import com.norvario.core.utility.OCVArgs
import net.steamcrafted.materialiconlib.MaterialIconView
import java.io.Serializable
import java.util.Locale
import java.util.Vector
import kotlin.jvm.JvmStatic

class SexOffendersMapFragment : OCVFragment(), OnMapReadyCallback {
    private var map: MapView? = null
    private var gMap: GoogleMap? = null
    /**
     * Set true at the end of setUpClusterer.
     */
    private var ready: Boolean = false
    /**
     * Full, unfiltered pin list from the arguments; every search filters this list, not the
     * previous result.
     */
    private var markers: List<OffenderWatchPin> = Vector()
    /**
     * addItems appends each placed pin here on every call.
     */
    private val results: Vector<OffenderWatchPin> = Vector()
    private var agencyID: String? = null
    /**
     * Default signup link, replaced by a non-empty "signupURL" argument; passed to the detail
     * fragment and the overlay dialog.
     */
    private var signupURL: String = "https://www.icrimewatch.net/register"

    private var clusterManager: ClusterManager<OffenderWatchPin>? = null

    /**
     * Flags such as "userZoom", "fitZoom", "noOffenderwatch" and "noOffenderwatchMap" choose the
     * camera move and the overlay button visibility; lateinit, so it must be set in onViewInflated
     * before addItems runs.
     */
    private lateinit var subtypes: ArrayList<String>
    private lateinit var county: OffenderWatchCountyObject
    /**
     * Bounds of the last pin set that had at least one placed pin; used by the center-pins button.
     */
    private var latLngBound: LatLngBounds? = null

    override fun onResume() {
        super.onResume()
        map?.onResume()
        // Runs on every resume, so onMapReady and a fresh clusterer follow each resume, after
        // onPause has cleared gMap.
        map?.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        map?.onStart()
    }

    override fun onStop() {
        super.onStop()

        if (map != null) {
            map!!.onStop()
        }
    }

    override fun onPause() {
        super.onPause()

        if (map != null) {
            map!!.onPause()
        }

        // With gMap null, the button handlers do nothing until the next onMapReady.
        gMap = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (map != null) {
            map?.onDestroy()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        gMap = googleMap

        // The my-location layer is only enabled when the permission request returns true.
        if (mAct.permissionCoordinator.requestLocationPermissions()) {
            gMap!!.isMyLocationEnabled = true
        }

        gMap!!.isIndoorEnabled = true
        gMap!!.isBuildingsEnabled = true
        gMap!!.uiSettings.isMapToolbarEnabled = false
        gMap!!.uiSettings.isMyLocationButtonEnabled = false
        // Clustering waits until the tiles load and always uses the full markers list, so a resume
        // drops any search filter.
        gMap!!.setOnMapLoadedCallback(GoogleMap.OnMapLoadedCallback {
            setUpClusterer(googleMap, markers)
        })

        gMap!!.setOnMapClickListener {
            //On Map Tap
        }
    }

    /**
     * Skips pins whose latitude and longitude are both 0.0, for example three pins with one at
     * (0.0, 0.0) give boundLength 2 and bounds over the other two. With no placed pins the camera
     * stays put and latLngBound keeps its old value.
     */
    private fun addItems(mapMarkers: List<OffenderWatchPin>) {
        clusterManager?.clearItems()

        val builder = LatLngBounds.Builder()
        var boundLength = 0
        for (inc in mapMarkers) {
            if (inc.latitude == 0.0 && inc.longitude == 0.0) {
                continue
            }
            builder.include(LatLng(inc.latitude, inc.longitude))
            boundLength++
            results.add(inc)
            clusterManager?.addItem(inc)
        }

        if (boundLength > 0) {
            if (gMap != null) {
                val bounds: LatLngBounds = builder.build()

                // Both checks are in one condition, so with "userZoom" but no permission control
                // falls through to the "fitZoom" test.
                if (subtypes.contains("userZoom") && mAct.permissionCoordinator.requestLocationPermissions()) {
                    // The location is requested before latLon is read; if it is still null, a
                    // toast is shown instead of moving.
                    mAct.locationCoordinator.getLocation()
                    if (mAct.permissionCoordinator.requestPermissionWithForce(42)) {
                        if (mAct.locationCoordinator.latLon != null) {
                            val init = LatLng(mAct.locationCoordinator.latLon.first!!, mAct.locationCoordinator.latLon.second!!)
                            gMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(init, 15f))
                        } else {
                            Toast.makeText(context, "Couldn't get your location!", Toast.LENGTH_LONG).show()
                        }
                    }
                } else if (subtypes.contains("fitZoom")) {
                    // Fits all placed pins with 100 px padding; the last branch centers on the
                    // county at zoom 10.
                    gMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
                } else {
                    gMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(county.latitude, county.longitude), 10f))
                }

                // Stored whichever camera branch ran.
                latLngBound = bounds
            }
        }
    }

    /**
     * Builds a new ClusterManager on each call, and gMap.clear removes the markers drawn by the
     * previous one.
     */
    private fun setUpClusterer(gMap: GoogleMap?, mapMarkers: List<OffenderWatchPin>) {
        clusterManager = ClusterManager(mAct, gMap)

        gMap?.clear()

        clusterManager?.setOnClusterItemClickListener {
            // A single pin opens the detail view with the whole unfiltered markers list as "pins".
            mAct.fragmentCoordinator.newFragment(
                    SexOffendersDetailFragment.newInstance(
                            OCVArgs(
                                    Pair("pin", it),
                                    Pair("pins", markers as Serializable),
                                    Pair("subtype", subtypes),
                                    Pair("signupURL", signupURL),
                                    Pair("formDetailID", arguments?.get("formDetailID")),
                                    Pair("detailButtons", arguments?.get("detailButtons")),
                                    Pair("detailButton", arguments?.get("detailButton")),
                                    Pair("agencyID", arguments?.get("agencyID"))
                            ),
                            mAct
                    )
            )
            // Returning true consumes the tap, so the map's default marker handling is skipped.
            true
        }

        clusterManager?.setOnClusterClickListener {
            // A cluster opens the detail view on the first item in its iteration order, with the
            // cluster's items as "pins".
            mAct.fragmentCoordinator.newFragment(
                    SexOffendersDetailFragment.newInstance(
                            OCVArgs(
                                    Pair("pin", ArrayList(it.items)[0]),
                                    Pair("pins", ArrayList(it.items)),
                                    Pair("subtype", subtypes),
                                    Pair("signupURL", signupURL),
                                    Pair("formDetailID", arguments?.get("formDetailID")),
                                    Pair("detailButtons", arguments?.get("detailButtons")),
                                    Pair("detailButton", arguments?.get("detailButton")),
                                    Pair("agencyID", arguments?.get("agencyID"))
                            ),
                            mAct
                    )
            )
            true
        }

        // gMap!! throws here if the map is null.
        clusterManager?.renderer = OffenderClusterRenderer(mAct, gMap!!, clusterManager!!,
                BitmapFactory.decodeResource(mAct.resources, R.drawable.pin),
                "CLUSTER", subtypes
        )

        // The ClusterManager takes marker, info-window and camera-idle events, so it reclusters
        // when the camera stops.
        gMap.setOnInfoWindowClickListener(clusterManager)
        gMap.setOnCameraIdleListener(clusterManager)
        gMap.setOnMarkerClickListener(clusterManager)

        // Items are added before cluster() so the first render includes them.
        addItems(mapMarkers)
        clusterManager!!.cluster()

        ready = true
    }

    override fun onViewInflated() {
        //Obtain the foregroundColor from theme attributes
        val typedValue = TypedValue()
        // The resolved attribute data holds the color int used to tint the three buttons.
        mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        val colorOnPrimary = typedValue.data

        //Initialize
        map = findViewById(R.id.map_view) as MapView?
        val layersButton = findViewById(R.id.layers_button) as MaterialIconView
        val centerPinsButton = findViewById(R.id.center_pins_button) as ImageButton
        val centerMeButton = findViewById(R.id.center_me_button) as MaterialIconView
        val buttonContainer = findViewById(R.id.button_container) as RelativeLayout
        val searchBar = findViewById(R.id.offender_search) as EditText
        val offenderWatchOverlay = findViewById(R.id.offender_watch_overlay_button) as ImageButton

        mAct.updateBGToAppColor(findViewById(R.id.searchBar))
        mAct.updateBGToAppColor(buttonContainer) //Update the BG of the button container to the app color

        layersButton.setColor(colorOnPrimary) //Update the button color
        centerPinsButton.colorFilter = PorterDuffColorFilter(colorOnPrimary, PorterDuff.Mode.SRC_ATOP) //Update the button color
        centerMeButton.setColor(colorOnPrimary) //Update the button color

        //Get our Args
        arguments?.apply {
            @Suppress("UNCHECKED_CAST")
            markers = get("pins") as List<OffenderWatchPin>

            @Suppress("UNCHECKED_CAST")
            subtypes = get("subtype") as ArrayList<String>

            county = get("county") as OffenderWatchCountyObject

            // agencyID stays null when the argument is absent or empty.
            if (get("agencyID") == null || get("agencyID") as String == "") { } else {
                agencyID = get("agencyID") as String
            }

            if (containsKey("signupURL") && get("signupURL") != "") {
                signupURL = get("signupURL") as String
            }
        }

        // The overlay button shows only with a non-empty agency ID and neither "noOffenderwatch"
        // nor "noOffenderwatchMap".
        if (agencyID != null && agencyID != "") {
            if (subtypes.contains("noOffenderwatch")) {
                offenderWatchOverlay.visibility = View.GONE
            } else {
                if (subtypes.contains("noOffenderwatchMap")) {
                    offenderWatchOverlay.visibility = View.GONE
                } else {
                    offenderWatchOverlay.visibility = View.VISIBLE
                }
            }
        } else {
            offenderWatchOverlay.visibility = View.GONE
        }

        // The MapView must be created here before the forwarded onStart and onResume calls reach
        // it.
        map?.onCreate(null)

        //Listen for buttons
        layersButton.setOnClickListener {
            // Cycles normal to hybrid, and satellite to normal; hybrid or any other type goes to
            // satellite.
            when (gMap?.mapType) {
                GoogleMap.MAP_TYPE_SATELLITE -> gMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
                GoogleMap.MAP_TYPE_NORMAL -> gMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
                else -> gMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
        }

        centerPinsButton.setOnClickListener {
            if (gMap != null) {
                // Without stored pin bounds it falls back to a fixed box, again with 100 px
                // padding.
                gMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBound
                        ?: LatLngBounds(LatLng(24.52, -124.74), LatLng(49.38, -66.94)), 100))
            }
        }

        centerMeButton.setOnClickListener {
            mAct.locationCoordinator.getLocation()
            if (mAct.permissionCoordinator.requestPermissionWithForce(42)) {
                if (mAct.locationCoordinator.latLon != null) {
                    val init = LatLng(mAct.locationCoordinator.latLon.first!!, mAct.locationCoordinator.latLon.second!!)
                    // newLatLng keeps the current zoom, unlike the zoom 15 used by "userZoom".
                    gMap?.animateCamera(CameraUpdateFactory.newLatLng(init))
                } else {
                    Toast.makeText(context, "Couldn't get your location!", Toast.LENGTH_LONG).show()
                }
            }
        }

        offenderWatchOverlay.setOnClickListener {
            OCVDialog.createOffenderOverlayDialog(signupURL, mAct)
        }

        // Case-insensitive substring match on rawTitle, subtitle or address, for example "oak"
        // matches the address "12 Oak St"; an empty query matches every pin.
        searchBar.setOnEditorActionListener(TextView.OnEditorActionListener { p0, p1, p2 ->
            if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                val query = p0?.text.toString()

                val newFilter = Vector<OffenderWatchPin>()
                markers.forEach {
                    if (it.rawTitle.lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH))
                            || it.subtitle.lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH))
                            || it.address.lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH))) {
                        newFilter.addElement(it)
                    }
                }

                // The clusterer is rebuilt only while the map is ready.
                gMap?.let { setUpClusterer(it, newFilter) }
                // Only the search action is consumed; other editor actions fall through as false.
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

        // Called after all setup so loading ends with the views wired.
        finishLoading()
    }

    //Static constructor
    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // The activity is attached and the OCVArgs stored under "args" before the fragment is
            // returned.
            val fragment: BaseFragment = SexOffendersMapFragment()
            fragment.setCoordinatorAct(activity)
            val arguments = Bundle().apply {
                putSerializable("args", args)
            }

            fragment.setArguments(arguments)
            return fragment
        }
    }

    override fun setLayoutID() {
        // Supplies the layout holding the map, search bar and buttons looked up in onViewInflated.
        layoutID = R.layout.offender_watch_map_frag
    }

    override fun onClick(p0: View?) {}
}
