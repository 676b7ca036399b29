/*
 * Shows where the device is. Inflation parses the widget payload, wires the Reload button and the
 * info card, and calls locate(), which asks for location permission, swaps the map and card
 * against the no-permission text, and registers the widget as a location delegate. Each location
 * update stores the position, prints it, draws it and then looks up a street address through the
 * network coordinator. Drawing needs both a position and a GoogleMap; the map is fetched again on
 * each resume and dropped on pause, so whichever arrives second draws the marker.
 */
package com.norvario.core.features.whereami

import android.graphics.Color
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.transactions.LocationUpdateDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.widget.models.WhereAmIWidgetFeed
import com.norvario.core.widget.models.getWhereAmIWidgetFeed
import java.util.Locale

/**
 * Home-screen widget showing the device's position on a small map with its coordinates and street
 * address. "Reload" asks for the location again; tapping the info card runs the payload's `featureID`.
 */
class WhereAmIWidget : OCVFragment(), OnMapReadyCallback, LocationUpdateDelegate {

    private val TAG = "WhereAmIWidget - "

    private var feed: WhereAmIWidgetFeed? = null
    private var map: MapView? = null
    private var gMap: GoogleMap? = null
    /**
     * The last reported position, kept so that a map that becomes ready later can still show it.
     */
    private var position: LatLng? = null

    override fun setLayoutID() {
        layoutID = R.layout.where_am_i_widget
    }

    override fun onViewInflated() {
        feed = getWhereAmIWidgetFeed(arguments["payload"] as String)

        // Falls back to white when there is no feed or no bgHex.
        findViewById<LinearLayout>(R.id.where_am_i_layout).setBackgroundColor(Color.parseColor(feed?.bgHex ?: "#FFFFFF"))

        map = findViewById(R.id.where_am_i_map)
        // MapView needs onCreate before its other lifecycle calls; no saved state is passed.
        map?.onCreate(null)

        findViewById<Button>(R.id.where_am_i_reload).setOnClickListener { locate() }

        findViewById<CardView>(R.id.where_am_i_info).setOnClickListener {
            val featureID = feed?.featureID
            // An empty or missing featureID makes the tap do nothing, and an ID that is not in the
            // manifest is only logged.
            if (!featureID.isNullOrEmpty()) {
                val manifest = (mAct as ManifestActivity).manifest
                val feature = manifest?.features?.get(featureID)
                if (feature != null) {
                    ManifestActionRunner.getInstance(mAct).runFeature(manifest, feature)
                } else {
                    Log.d(TAG, "onClick: feature $featureID does not exist")
                }
            }
        }

        locate()
    }

    private fun locate() {
        val permitted = mAct.permissionCoordinator.requestLocationPermissions()
        // Without permission only the no-permission text shows; the map and the info card are
        // hidden.
        findViewById<TextView>(R.id.no_permissions).visibility = if (permitted) View.GONE else View.VISIBLE
        findViewById<CardView>(R.id.where_am_i_info).visibility = if (permitted) View.VISIBLE else View.GONE
        map?.visibility = if (permitted) View.VISIBLE else View.GONE

        if (permitted) {
            findViewById<TextView>(R.id.where_am_i_address).text = "Locating..."
            mAct.locationCoordinator.addLocationDelegate(this)
        }
    }

    override fun onLocationChanged(latitude: Double, longitude: Double) {
        // Updates that arrive after the view is gone or the fragment is detached are dropped,
        // because findViewById would have no view to search.
        if (view == null || !isAdded) return
        position = LatLng(latitude, longitude)
        // Locale.US keeps a dot as the decimal separator; for example 40.7128, -74.006 prints as
        // "40.71280, -74.00600".
        findViewById<TextView>(R.id.where_am_i_lat_long).text =
            String.format(Locale.US, "%.5f, %.5f", latitude, longitude)
        showPosition()

        // The two blocks share address. The first fills it from the first address line of the
        // first result, and it stays null when there is no result or an exception. The second
        // shows it, or "Address unavailable" when it is null.
        var address: String? = null
        mAct.networkCoordinator.runAsync(null, {
            try {
                address = Geocoder(mAct, Locale.getDefault()).getFromLocation(latitude, longitude, 1)
                    ?.firstOrNull()?.getAddressLine(0)
            } catch (e: Exception) {
                Log.d(TAG, "geocoding failed: " + e.message)
            }
        }, {
            // The view may be gone by the time the lookup finishes.
            if (view != null) {
                findViewById<TextView>(R.id.where_am_i_address).text = address ?: "Address unavailable"
            }
        })
    }

    override fun onLocationNotFound() {
        findViewById<TextView>(R.id.where_am_i_address).text = "Couldn't get your location!"
    }

    override fun onMapReady(googleMap: GoogleMap) {
        gMap = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        showPosition()
    }

    private fun showPosition() {
        // Nothing is drawn until a position exists; if there is no map yet, the position waits for
        // onMapReady.
        val here = position ?: return
        gMap?.apply {
            // Clearing first keeps only the newest marker across repeated updates.
            clear()
            addMarker(MarkerOptions().position(here))
            moveCamera(CameraUpdateFactory.newLatLngZoom(here, 15f))
        }
    }

    override fun onResume() {
        super.onResume()
        map?.onResume()
        // The map is requested again on every resume because onPause drops gMap.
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
        // With gMap dropped, showPosition only stores positions while paused until the next
        // onMapReady.
        gMap = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the delegate so that no updates reach a destroyed fragment.
        mAct.locationCoordinator.removeDelegate(this)
        map?.onDestroy()
    }

    override fun onClick(v: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = WhereAmIWidget()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
