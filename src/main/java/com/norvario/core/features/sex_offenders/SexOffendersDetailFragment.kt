/*
 * Shows one offender's details and steps through the list of offenders it was opened with.
 * onViewInflated reads the current pin and the full list from the arguments, then build sets up
 * the alert buttons, the detail buttons and the previous/next handlers, and bind fills the text,
 * images, distance and font slider for the current pin. The embedded MapView gets its lifecycle
 * calls forwarded from the fragment, and each onResume asks for the map again, so onMapReady draws
 * a single marker for whichever pin is current. The previous and next handlers replace pin and
 * then redraw through bind and either setupMap or a full build.
 */
package com.norvario.core.features.sex_offenders

import android.location.Location
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.CarouselView
import com.norvario.core.features.page.PageFragment
import com.norvario.core.features.webview.WebviewFragment
import com.norvario.core.manifest.builders.createDetailButtons
import com.norvario.core.models.CarouselItem
import com.norvario.core.models.DetailButtonsArrayItem
import com.norvario.core.models.OffenderWatchPin
import com.norvario.core.models.SingleDetailButton
import com.norvario.core.utility.OCVArgs
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class SexOffendersDetailFragment : OCVFragment(), OnMapReadyCallback {
    private lateinit var pin: OffenderWatchPin
    private lateinit var pins:ArrayList<OffenderWatchPin>
    private var clusterManager: ClusterManager<OffenderWatchPin>? = null
    private lateinit var gMap: GoogleMap
    private var hasOffenderWatch = false
    /**
     * Rebuilt on each alert click from the current offenderID and agency argument.
     */
    var offenderIDURL = ""
    var subtypes: ArrayList<String>? = null
    private var map: MapView? = null

    private val offenderWatchImage by lazy { findViewById<ImageView>(R.id.offender_watch_detail_button) }
    private val alertsButton by lazy { findViewById<Button>(R.id.offender_id_alerts) }
    private val locationAlertsButton by lazy {findViewById<Button>(R.id.location_based_alerts) }
    private val offenderWatchAppButton by lazy { findViewById<Button>(R.id.safety_app_button) }
    private val lastOffenderClickableContainer by lazy {findViewById<RelativeLayout>(R.id.last_container)}
    private val nextOffenderClickableContainer by lazy {findViewById<RelativeLayout>(R.id.next_container)}
    /**
     * MapView needs the host's lifecycle events forwarded to it. Calling getMapAsync here means
     * onMapReady runs again after every resume, including the manual resume in build's handlers.
     */
    override fun onResume() {
        super.onResume()
        map?.onResume()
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
    }

    override fun onDestroy() {
        super.onDestroy()
        map?.onDestroy()
    }

    //pass single pin
    private fun setupMap(gMap: GoogleMap, pin: OffenderWatchPin) {
        val markerOptions = MarkerOptions()
        val latLng = LatLng(pin.latitude, pin.longitude)
        gMap.clear()
        markerOptions.position(latLng)
        gMap.addMarker(markerOptions)
        val zoom = CameraUpdateFactory.newLatLngZoom(latLng, 17f)
        gMap.moveCamera(zoom)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        gMap = googleMap
        // Gestures are turned off, so the map stays fixed on the marker placed by setupMap.
        googleMap.uiSettings.setAllGesturesEnabled(false)
        gMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        gMap.isIndoorEnabled = true
        gMap.isBuildingsEnabled = true
        gMap.isMyLocationEnabled = false
        gMap.uiSettings.isMapToolbarEnabled = false
        gMap.uiSettings.setAllGesturesEnabled(false)
        // The marker is placed only after the map has loaded, using whatever pin is current at
        // that moment.
        gMap.setOnMapLoadedCallback{
            setupMap(gMap, pin)
            clusterManager = ClusterManager(mAct, gMap)
        }
    }

    override fun onViewInflated() {
        // pin and pins must be set before build and bind, since both read them. map must be found
        // before build calls map.onCreate.
        pin = arguments!!["pin"] as OffenderWatchPin
        pins = arguments!!["pins"] as ArrayList<OffenderWatchPin>
        map = findViewById(R.id.map_view_small)
        build()
        bind()
    }

    fun build() {
        var offenderID: Int = 0
        var signupURL = "https://www.icrimewatch.net/register"
        val offenderButtons: List<DetailButtonsArrayItem>? = arguments!!["detailButtons"] as List<DetailButtonsArrayItem>?
        val detailButton: SingleDetailButton? = arguments!!["detailButton"] as SingleDetailButton?

        if(arguments!!.containsKey("signupURL") && arguments!!["signupURL"] != ""){
            signupURL = arguments!!["signupURL"] as String
        }
        // Keeps only the digits. For example, "X1000123" becomes 1000123, while an ID with no
        // digits, or with too many to fit an Int, gives null and hides the alert buttons.
        val parsedOffenderID = pin.offenderID?.filter { it.isDigit() }?.toIntOrNull()
        if(arguments!!["agencyID"] != null && arguments!!["agencyID"] != "" && parsedOffenderID != null){
            hasOffenderWatch = true
            // numeric part of the offender ID, offset by 1000000
            offenderID = parsedOffenderID - 1000000
            val agencyID = arguments!!["agencyID"] as String
            // offenderID is a captured var, so this click reads the value last set by the
            // previous/next handlers, not the one from the first build.
            alertsButton.setOnClickListener {
                offenderIDURL = "https://www.icrimewatch.net/register_offender.php?offid=$offenderID&AgencyID=${agencyID.toIntOrNull() ?: agencyID}"
                mAct.fragmentCoordinator.newFragment(WebviewFragment.newInstance(OCVArgs(Pair("title", "Offender Alerts"), Pair("link", offenderIDURL)), mAct))
            }
            locationAlertsButton.setOnClickListener {
                mAct.fragmentCoordinator.newFragment(WebviewFragment.newInstance(OCVArgs(Pair("title", "Location Based Alerts"), Pair("link", signupURL)), mAct))
            }
            offenderWatchAppButton.setOnClickListener {
                mAct.fragmentCoordinator.newFragment(
                    PageFragment.newInstance(OCVArgs(
                        Pair("title", "OffenderWatch Safety App"),
                        Pair("feed", "https://cdn.example/apps/app00000/public/page_offenderWatchSafetyApp.json")), mAct))
            }
        }else{
            offenderWatchImage.visibility = View.GONE
            alertsButton.visibility = View.GONE
            locationAlertsButton.visibility = View.GONE
            offenderWatchAppButton.visibility = View.GONE
        }
        val detailLinearLayout = findViewById<LinearLayout>(R.id.detail_button_linear_layout_offender_watch)
        // Detail buttons are built only when at least one source of buttons or extra data exists.
        if (offenderButtons != null || detailButton != null || pin.extra != null) {
            createDetailButtons(mAct, detailLinearLayout, offenderButtons, detailButton, pin.extra, arguments!!["formDetailID"] as String?, pin.title)
        }
        map?.onCreate(null)

        //the last click listener, handles the case if last element is the first
        lastOffenderClickableContainer.setOnClickListener {
            // Adding pins.size keeps the index non-negative. With 5 pins and the current one at
            // index 0, (5 + 0 - 1) % 5 gives 4, the last pin. A pin missing from the list gives
            // index -1 and lands on index 3. The list must not be empty, or the modulo divides by
            // zero.
            pin = pins[(pins.size + pins.indexOf(pin) -1)%pins.size]
            if(hasOffenderWatch){
                val parsed = pin.offenderID?.filter { it.isDigit() }?.toIntOrNull()
                if (parsed != null) offenderID = parsed - 1000000
                // Only the per-offender alert button follows the new pin. The location and app
                // buttons keep the state from the first build.
                alertsButton.visibility = if (parsed != null) View.VISIBLE else View.GONE
            }
            bind()
            // Without detail buttons only the marker needs moving, and only if the map has already
            // loaded. Otherwise build runs again so the detail buttons reflect the new pin, and
            // onResume requests the map again.
            if (offenderButtons.isNullOrEmpty() && detailButton == null) {
                if (::gMap.isInitialized) setupMap(gMap, pin)
            } else {
                build()
                onResume()
            }
        }

        nextOffenderClickableContainer.setOnClickListener {
            // Same wrapping as the previous handler. With 5 pins, index 4 goes to (5 + 4 + 1) % 5
            // = 0. A pin missing from the list goes to index 0.
            pin = pins[(pins.size + pins.indexOf(pin) +1)%pins.size]
            if(hasOffenderWatch){
                val parsed = pin.offenderID?.filter { it.isDigit() }?.toIntOrNull()
                if (parsed != null) offenderID = parsed - 1000000
                alertsButton.visibility = if (parsed != null) View.VISIBLE else View.GONE
            }
            bind()
            if (offenderButtons.isNullOrEmpty() && detailButton == null) {
                if (::gMap.isInitialized) setupMap(gMap, pin)
            } else {
                build()
                onResume()
            }
        }
    }

    fun bind() {
        // Runs after build, so these subtype flags override the button setup done there. Clearing
        // hasOffenderWatch also stops the previous/next handlers from re-parsing IDs.
        subtypes = arguments!!["subtype"] as ArrayList<String>?
        val carouselView = findViewById<CarouselView>(R.id.offender_caro)
        val items = ArrayList<CarouselItem>()
        if(subtypes?.contains("noImages") == true)
        {
            carouselView.visibility = View.GONE
        }else{
            carouselView.visibility = View.VISIBLE
            // Each image string is passed as both fields of its carousel item.
            for(i in 0 until pin.images.size){
                items.add(CarouselItem(pin.images[i], pin.images[i]))
            }
            carouselView.setList(items)
        }
        if(subtypes?.contains("noOffenderwatch") == true || subtypes?.contains("noOffenderwatchDetail") == true){
            hasOffenderWatch = false
            offenderWatchImage.visibility = View.GONE
            alertsButton.visibility = View.GONE
            locationAlertsButton.visibility = View.GONE
            offenderWatchAppButton.visibility = View.GONE
        }
        findViewById<TextView>(R.id.offender_name_tv).text = pin.rawTitle
        findViewById<TextView>(R.id.offender_status_tv).text = pin.subtitle
        findViewById<TextView>(R.id.offender_address_tv).text = pin.address
        val wv = findViewById<WebView>(R.id.offender_detail_view)
        // Uses the same stored text size as the slider below, with 14 when none has been saved.
        wv.settings.defaultFontSize = mAct.preferences.getInt("textSize", 14)
        wv.setBackgroundColor(0)
        // A null base URL with inline HTML. The transparent background set just above lets the
        // layout show through.
        wv.loadDataWithBaseURL(null, pin.content, "text/html", "utf-8", null)
        mAct.locationCoordinator.getLocation()
        // The distance row is updated only when this call returns true. Otherwise it keeps
        // whatever visibility it had before.
        if(mAct.permissionCoordinator.requestPermissionWithForce(42)){
            if(mAct.locationCoordinator.latLon != null) {
                val userLocation = Location("Location")
                userLocation.latitude = mAct.locationCoordinator.latLon!!.first
                userLocation.longitude = mAct.locationCoordinator.latLon!!.second
                val offenderLocation = Location("OffenderLocation")
                offenderLocation.latitude = pin.latitude
                offenderLocation.longitude = pin.longitude
                // distanceTo returns metres, and the factor converts them to miles. For example,
                // 1609 m gives about 1.00 mile.
                val distance = 0.000621371 * userLocation.distanceTo(offenderLocation)
                // Formats with the default locale, so the decimal separator can differ between
                // devices.
                val distanceFormated = String.format("%.2f", distance)
                val distanceString = "Your distance from this location: ${distanceFormated} miles"
                val distanceTV = findViewById<TextView>(R.id.offender_distance_TV)
                distanceTV.visibility = View.VISIBLE
                distanceTV.text = distanceString
            }
            else{
                findViewById<TextView>(R.id.offender_distance_TV).visibility = View.GONE
                Toast.makeText(context, "Couldn't get your location!", Toast.LENGTH_LONG).show()
            }
        }
        val offenderSeekBar = findViewById<DiscreteSeekBar>(R.id.font_slider)
        // The slider is limited to 12–36 and starts at the saved size. Changes are handled by the
        // listener object, which is given the WebView and this fragment.
        offenderSeekBar.min = 12
        offenderSeekBar.max = 36
        offenderSeekBar.progress = mAct.preferences.getInt("textSize", 14)

        offenderSeekBar.setOnProgressChangeListener(SexOffendersDetailFragmentBindClosure(wv, this))
    }

    override fun setLayoutID() {
        layoutID = R.layout.offender_watch_detail_frag
    }

    override fun onClick(v: View){
    }

    companion object {
        /**
         * Everything passed in is stored under the single "args" key, and the coordinator activity
         * is attached before the arguments are set.
         */
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = SexOffendersDetailFragment()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
