/*
 * Shows a Tag Along session on a Google map in one of three modes set by the userView argument:
 * recording this device's own trail, following another session by polling the server, or replaying
 * a saved trip. Location updates (SELF) and the refresh runnable (ELSE) replace the shared pins
 * list and call showPins, which redraws the list and status bar, and draws the map once onMapReady
 * has supplied it. The lifecycle callbacks forward to the MapView, start and stop polling, and
 * drop the map on pause. Destroying a SELF fragment closes the session remotely and appends it to
 * the trips file.
 */
package com.norvario.core.features.tagalong

import android.content.Context
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.transactions.LocationUpdateDelegate
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.Vector

// region Public Constants
// Request code for location permission request.
const val MY_PERMISSIONS_REQUEST_LOCATION = 1
// endregion

/**
 * Map of a Tag Along session.
 * - [UserView.SELF]: starts a new session; each location update (at most one a minute) drops a pin with
 *   the battery level and posts it to the session; leaving the screen closes the session and saves it
 *   as a [Trip] in filesDir/tagAlong.txt.
 * - [UserView.ELSE]: follows someone else's session (`sessionId`), reloaded every minute.
 * - [UserView.PREVIOUS]: shows a saved trip (`currTrip`).
 */
class TagAlongMapFragment : OCVFragment(), OnMapReadyCallback, LocationUpdateDelegate {

    /**
     * Needs every lifecycle call forwarded by hand, as the overrides below do; null until
     * onViewInflated.
     */
    private var map: MapView? = null
    /**
     * Set by onMapReady and cleared in onPause; while it is null, showPins updates only the list
     * and status bar.
     */
    private var gMap: GoogleMap? = null
    /**
     * Marker of the newest pin after the latest redraw; its info window opens when the centring
     * animation ends.
     */
    private var latestMarker: Marker? = null
    private lateinit var userView: UserView
    private lateinit var pinList: RecyclerView
    /**
     * Eight uppercase characters for SELF, the trimmed given ID for ELSE, the stored ID for
     * PREVIOUS; it goes into every server path.
     */
    private var sessionID = ""
    /**
     * Replaced on each change instead of mutated; for SELF it stays in arrival order, so
     * endSession can take first and last as the earliest and latest pins.
     */
    private var pins: List<DroppedPin> = listOf()
    /**
     * Set from the server or the saved trip; only changes the status bar text.
     */
    private var closed = false
    /**
     * Makes showPins move the camera only the first time a pin exists, so later redraws keep the
     * user's view.
     */
    private var centered = false
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * Polls an ELSE session: loads it at once and reschedules itself every minute until onPause
     * removes it.
     */
    private val refresh: Runnable = object : Runnable {
        override fun run() {
            loadSession()
            refreshHandler.postDelayed(this, PIN_INTERVAL_MS)
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.tag_along_session_view
    }

    override fun onViewInflated() {
        userView = arguments["userView"] as UserView

        map = findViewById(R.id.mapView)
        map?.onCreate(null)
        pinList = findViewById(R.id.rvDroppedPins)
        pinList.layoutManager = LinearLayoutManager(mAct)

        when (userView) {
            UserView.SELF -> {
                // A random UUID cut to its first eight characters, e.g. 1b4e28ba becomes 1B4E28BA;
                // registering for location updates here is undone in endSession.
                sessionID = UUID.randomUUID().toString().substring(0, 8).uppercase(Locale.US)
                mAct.locationCoordinator.addLocationDelegate(this)
            }
            // Trimmed so stray spaces in a typed ID don't end up in the request path.
            UserView.ELSE -> sessionID = (arguments["sessionId"] as String).trim()
            UserView.PREVIOUS -> {
                val trip = arguments["currTrip"] as Trip
                sessionID = trip.sessionID
                closed = trip.closed
                pins = trip.pins
            }
        }

        findViewById<TextView>(R.id.tvCurrentSessionID).text = "Session ID: $sessionID"
        // Fills the list and status bar now; markers wait until onMapReady.
        showPins()

        findViewById<FloatingActionButton>(R.id.fabCenter).setOnClickListener {
            if (pins.isNotEmpty()) {
                // Fits all pins with 150 pixels of padding; the callback then opens the newest
                // pin's info window. Nothing happens with no pins or before the map is ready.
                val bounds = LatLngBounds.Builder()
                pins.forEach { bounds.include(LatLng(it.lat, it.long)) }
                gMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 150), TagAlongMapFragmentOnViewInflatedClosure1x1(this))
            }
        }
        findViewById<FloatingActionButton>(R.id.fabToggle).setOnClickListener {
            gMap?.mapType = if (gMap?.mapType == GoogleMap.MAP_TYPE_HYBRID) GoogleMap.MAP_TYPE_NORMAL else GoogleMap.MAP_TYPE_HYBRID
        }
        val share = findViewById<FloatingActionButton>(R.id.fabShare)
        // A follower can't share someone else's session, so the button is hidden for ELSE.
        share.visibility = if (userView == UserView.ELSE) View.GONE else View.VISIBLE
        share.setOnClickListener {
            mAct.share(
                "Tag Along with Me",
                "You can tag along with me from the ${getString(R.string.app_name)} app by downloading it from here: " +
                        "\nhttps://apps.example/share/${mAct.apiCoordinator.appID}" +
                        "\n\nUse the Tag Along feature and input this id to tag along with me: \n$sessionID"
            )
        }
        findViewById<TextView>(R.id.tvCollapse).setOnClickListener {
            pinList.visibility = if (pinList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            (it as TextView).text = if (pinList.visibility == View.VISIBLE) "Hide Pins" else "Show Pins"
        }
    }

    /** Called once the camera has finished zooming to the session's pins. */
    fun zoomFinish() {
        latestMarker?.showInfoWindow()
    }

    override fun onLocationChanged(latitude: Double, longitude: Double) {
        val now = Date()
        // A fix less than 60,000 ms after the last pin is ignored, e.g. last pin at 12:00:00 and a
        // fix at 12:00:45 gives 45,000 ms, so no pin.
        if (pins.isNotEmpty() && now.time - pins.last().date.time < PIN_INTERVAL_MS) return

        // Battery charge in percent at the time of the fix, kept with the pin and sent to the
        // server.
        val battery = (mAct.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        val pin = DroppedPin(latitude, longitude, now, battery)
        pins = pins + pin
        showPins()

        // Posts the pin to this session; failures are only logged and the pin stays on the local
        // map. The timestamp goes in seconds, e.g. 1,700,000,123,456 ms becomes 1700000123.
        mAct.apiCoordinator.POST(
            SESSION_URL + sessionID,
            object : ReturnDelegate<String> {
                override fun receive(response: String?) {
                    if (response == null) Log.d("TagAlong", "Pin upload failed")
                }

                override fun error(error: String?) {
                    Log.d("TagAlong", "Pin upload failed: $error")
                }
            },
            Pair("latitude", latitude.toString()),
            Pair("longitude", longitude.toString()),
            Pair("timestamp", (now.time / 1000).toString()),
            Pair("battery", battery.toString())
        )
    }

    override fun onLocationNotFound() {
        mAct.displayToast("Couldn't get your location!")
    }

    private fun loadSession() {
        // Fetches the session JSON on a background thread; TagAlongParser yields at most one Trip.
        TagAlongParser.parse(null, null, object : ReturnDelegate<Vector<Trip>> {
            override fun receive(trips: Vector<Trip>?) {
                val trip = trips?.firstOrNull()
                if (trip == null) {
                    // Resolves to this delegate's own error method, so an empty result shows the
                    // same toast as a failed load.
                    error("No session found")
                } else if (view != null) {
                    pins = trip.pins
                    closed = trip.closed
                    showPins()
                }
            }

            override fun error(error: String?) {
                mAct.displayToast("Couldn't load session $sessionID")
            }
        }, SESSION_URL + sessionID)
    }

    /** Redraws the pins (numbered, joined in time order), their list and the status bar. */
    private fun showPins() {
        // A new adapter over a copy on every call, so the list always matches pins.
        pinList.adapter = DroppedPinsAdapter(pins.toMutableList())
        findViewById<TextView>(R.id.tvActiveBar).text = when {
            userView == UserView.PREVIOUS -> "Previous Session"
            closed -> "Session Ended"
            else -> "Session Active"
        }

        // Before onMapReady or after onPause, only the list and status bar are refreshed.
        val googleMap = gMap ?: return
        googleMap.clear()
        latestMarker = null
        val format = SimpleDateFormat("MM/dd HH:mm", Locale.ENGLISH)
        // Numbered by date, so the last pass leaves latestMarker on the newest pin; pins at 10:05,
        // 10:00 and 10:10 become Pin 2, Pin 1 and Pin 3.
        pins.sortedBy { it.date }.forEachIndexed { i, pin ->
            latestMarker = googleMap.addMarker(
                MarkerOptions().position(LatLng(pin.lat, pin.long)).title("Pin ${i + 1}")
                    .snippet("${format.format(pin.date)} - ${pin.batteryPercent}% Battery")
            )
        }
        // Joins the pins in the same date order as their numbers.
        googleMap.addPolyline(PolylineOptions().addAll(pins.sortedBy { it.date }.map { LatLng(it.lat, it.long) }))
        if (!centered && latestMarker != null) {
            centered = true
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latestMarker!!.position, 15f))
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        gMap = googleMap
        googleMap.uiSettings.isMapToolbarEnabled = false
        // The map arrives after the views are set up, so pins loaded earlier are drawn here.
        showPins()
    }

    /** Closes this device's session on the server and keeps it with the previous trips. */
    private fun endSession() {
        // Stops location updates first so no pin arrives while closing; a session with no pins is
        // neither closed on the server nor saved.
        mAct.locationCoordinator.removeDelegate(this)
        if (pins.isEmpty()) return
        mAct.apiCoordinator.POST(SESSION_URL + sessionID + "/close", object : ReturnDelegate<String> {
            override fun receive(response: String?) {}
            override fun error(error: String?) {}
        })

        val file = File(mAct.filesDir, "tagAlong.txt")
        val trips: MutableList<Trip> = try {
            // Reads the whole saved list; a missing or unreadable file starts an empty list
            // instead.
            ObjectInputStream(FileInputStream(file)).use { it.readObject() as MutableList<Trip> }
        } catch (e: Exception) {
            ArrayList()
        }
        // Whole minutes between first and last pin, rounded down: 150,000 ms gives 2 min.
        val minutes = (pins.last().date.time - pins.first().date.time) / 60000
        trips.add(Trip(pins.first().date.toString(), "Session Length: $minutes min", sessionID, pins, true))
        // Rewrites the file with the full list, the earlier trips plus this one.
        ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(trips) }
    }

    override fun onResume() {
        super.onResume()
        map?.onResume()
        // Asks for the map again on each resume because onPause cleared gMap.
        map?.getMapAsync(this)
        // Starts polling at once; onPause removes the runnable, so one loop runs per resume.
        if (userView == UserView.ELSE) refreshHandler.post(refresh)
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
        refreshHandler.removeCallbacks(refresh)
        map?.onPause()
        gMap = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only SELF sessions are closed and saved; ELSE and PREVIOUS leave the server and the file
        // untouched.
        if (userView == UserView.SELF) endSession()
        map?.onDestroy()
    }

    override fun onClick(v: View?) {}

    companion object {
        /** Tag Along session service: POST a pin / GET the session JSON read by [TagAlongParser]. */
        private const val SESSION_URL = "https://api.tagalong.example/prod/session/"
        /**
         * Minimum gap between this device's pins and the polling period for followed sessions.
         */
        private const val PIN_INTERVAL_MS = 60_000L

        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = TagAlongMapFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
