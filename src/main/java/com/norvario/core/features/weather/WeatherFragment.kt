/*
 * Hosts the weather screen. It fetches alerts, daily and hourly forecasts for one coordinate pair,
 * then fills a header card and a three-page pager (current, hourly, daily) whose pages receive the
 * feeds as arguments. parseFeeds clears the three parsed flags and starts all three GET requests.
 * Each response is deserialized with Moshi into its holder, and the response that completes the
 * set calls build on the UI thread. build wires the tabs, the refresh gesture, the floating action
 * button options, and the location and alerts dialogs, then bind writes the header. Units come
 * from the activity's transaction cache, and returning from settings or radar reruns
 * onViewInflated to reload and refetch.
 */
package com.norvario.core.features.weather

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nambimobile.widgets.efab.ExpandableFab
import com.nambimobile.widgets.efab.FabOption
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.models.WeatherAlertsFeed
import com.norvario.core.models.WeatherAlertsItem
import com.norvario.core.models.WeatherDailyFeed
import com.norvario.core.models.WeatherHourlyFeed
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import net.steamcrafted.materialiconlib.MaterialMenuInflater
import kotlin.math.roundToInt

/**
 * Prints the number exactly as Kotlin formats it; null becomes "N/A".
 */
fun Int?.toStringNA() = if(this != null) this.toString() else "N/A"
/**
 * Keeps the decimals, so 0.12 prints as "0.12" and 30.0 as "30.0"; null becomes "N/A".
 */
fun Double?.toStringNA() = if(this != null) this.toString() else "N/A"
/**
 * Rounds to the nearest whole number before printing, so 72.6 gives "73"; null gives "N/A".
 */
fun Double?.toIntStringNA() = if(this != null) this.roundToInt().toString() else "N/A"

class WeatherFragment : OCVFragment() {

    /**
     * Set by changeLocation only when the choice actually differs, and read by the location dialog
     * closure to decide whether to reload.
     */
    var locationChanged = false
    /**
     * Latches on the first null response, and it is never reset in this class, so later null
     * responses in this fragment's life reach no error message.
     */
    var noInternet = false
    /**
     * Set by swipe-to-refresh and consumed by the next build, which then pushes the new feeds into
     * the existing pages before rebuilding the pager.
     */
    var refreshed = false

    /** ROUTES **/
    private val baseWeatherRoute = "https://weather.api.service.example/prod/"
    /**
     * Each request method rewrites this just before its own GET.
     */
    private var weatherRoute = ""
    /** FEEDS THAT CONTAIN ITEM DATA AND FRAGMENTS FOR THE FEEDS -> BACK THROUGH CURRENT PARSE **/
    val alerts = Alerts()
    /**
     * Each holder keeps its deserialized feed and a parsed flag for the current round of requests.
     * The pager holders also keep the page fragment the adapter created.
     */
    val hourly = Hourly()
    val daily = Daily()
    val current = Current()
    /**
     * Remembered so build can restore the FAB's visibility after rebuilding the pager; only page 1
     * shows the FAB.
     */
    var currentTab = 0

    /** Default values **/
    var locationUnits = LocationUnits.APP
    /**
     * These defaults stay in use until onViewInflated finds saved settings in the cache.
     */
    var temperatureUnits = TemperatureUnits.FAHRENHEIT
    var speedUnits = SpeedUnits.MPH
    var lengthUnits = LengthUnits.MILES
    var appearanceUnits = AppearanceUnits.LIGHT

    /** COORDINATES TO CALL THE API **/
    var latitude = "0.0"
    /**
     * Only parseAlerts writes these two fields (the other requests use locals), and the radar
     * screen receives them.
     */
    var longitude = "0.0"

    /** XML ELEMENTS **/
    val tabLayout: TabLayout by lazy { findViewById(R.id.weather_tab_layout) }

    val viewPager: ViewPager2 by lazy { findViewById(R.id.weather_view_pager) }
    val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById(R.id.weather_swipe_refresh) }
    val expandableFAB: ExpandableFab by lazy { findViewById(R.id.weather_fab) }
    val default: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.weather_card_default) }
    val alternative: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.weather_card_alternate) }

    /**
     * Stays true until the first build, so onResume does not start a second fetch during the first
     * start.
     */
    var initialLaunch = true

    override fun setLayoutID() {
        layoutID = R.layout.weather_frag
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity) : BaseFragment {
            val f = WeatherFragment().apply { setCoordinatorAct(activity) }
            val b = Bundle()
            b.putSerializable("args", args)
            f.setArguments(b)
            return f
        }
    }

    override fun onViewInflated() {
        // Loading stays on until bind stops it, a request fails, or no location fix is available.
        mAct.startLoading()

        /** INFLATE SAVED VALUES **/
        if((mAct.transactionCoordinator.load("Weather", "Cache")) != null){
            temperatureUnits = (mAct.transactionCoordinator.load("Weather", "Temperature")) as TemperatureUnits
            speedUnits = (mAct.transactionCoordinator.load("Weather", "Speed")) as SpeedUnits
            lengthUnits = (mAct.transactionCoordinator.load("Weather", "Length")) as LengthUnits
            appearanceUnits = (mAct.transactionCoordinator.load("Weather", "Appearance")) as AppearanceUnits
        }

        if((mAct.transactionCoordinator.load("weather_location", "isUsingLocal")) != null){
            // Local location is used only when the saved flag is true and the permission check
            // passes; every other case uses the app-supplied coordinates.
            if((mAct.transactionCoordinator.load("weather_location", "isUsingLocal")) as Boolean && mAct.permissionCoordinator.requestPermissionWithForce(42)) {
                locationUnits = LocationUnits.LOCAL
                (LayoutInflater.from(mAct).inflate(R.layout.weather_radio_buttons, null, false).findViewById(R.id.weather_radio_local_location) as RadioButton).isChecked = true
            }
            else{
                locationUnits = LocationUnits.APP
            }
        }
        else{
            // With no saved choice, app location is recorded so later launches take the branch
            // above.
            mAct.transactionCoordinator.cache("weather_location", "isUsingLocal", false)
        }


        // Because settings, radar and the location dialog also call onViewInflated on return,
        // units and location are re-read before every such fetch.
        parseFeeds()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        /** SETTINGS INFLATE AND ON CLICK**/
        val typedValue = TypedValue()
        // The menu icon tint follows the theme's foreground colour attribute.
        mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        val color: Int = typedValue.data
        val menuInflater = MaterialMenuInflater.with(context)
        menuInflater.setDefaultColor(color).inflate(R.menu.menu_settings, menu)
        menu.findItem(R.id.menu_settings).setOnMenuItemClickListener {
            val settingsFrag = WeatherSettings.newInstance(OCVArgs(SerialPair("title", "Settings"),  SerialPair("usesToolbar", usesToolbar)), mAct)
            // When settings is popped, onViewInflated rereads the cached units and refetches all
            // feeds.
            mAct.fragmentCoordinator.addOnFragmentPoppedListener({ onViewInflated() }, settingsFrag)
            mAct.fragmentCoordinator.newFragment(settingsFrag)
            return@setOnMenuItemClickListener true
        }
    }

    override fun onResume() {
        mAct.transactionCoordinator.cache("Weather", "InitialRedirect", false)
        // onPause detached the adapter, so any resume after the first build needs a new adapter
        // and a fresh fetch. On the first start, onViewInflated has already fetched.
        if(isAdded && !initialLaunch){
            viewPager.adapter = WeatherAdapter(childFragmentManager)
            parseFeeds()
        }

        super.onResume()
    }

    override fun onPause() {
        // Paired with onResume, which attaches a new adapter.
        viewPager.adapter = null
        super.onPause()
    }

    override fun onBackPressed(): Boolean {
        mAct.transactionCoordinator.cache("Weather", "InitialRedirect", false)
        return super.onBackPressed()
    }

    /** ALERTS CALL AND FEED **/
    private fun parseAlerts() {
        // In LOCAL mode the activity's last location fix is used; otherwise the "lat" and "lon"
        // arguments are. If LOCAL is set but the permission check fails, the request goes out with
        // the 0.0 defaults.
        weatherRoute = baseWeatherRoute + "alerts"
        latitude = "0.0"
        longitude = "0.0"
        if (locationUnits == LocationUnits.LOCAL){
            if(mAct.permissionCoordinator.requestPermissionWithForce(42)) {
                // With permission but no fix yet, loading is stopped and no request is sent;
                // onPermissions refetches after a grant.
                if (mAct.locationCoordinator.latLon == null) {
                    Toast.makeText(context, "Couldn't get your location!", Toast.LENGTH_LONG).show()
                    mAct.unblockLoadingChanges()
                    mAct.stopLoading()
                    return
                }
                latitude = mAct.locationCoordinator.latLon.first.toString()
                longitude = mAct.locationCoordinator.latLon.second.toString()
            }
        }
        else{
            latitude = arguments["lat"] as String
            longitude = arguments["lon"] as String
        }

        val params = ArrayList<Pair<String,String>>()
        params.add(Pair("latitude",latitude))
        params.add(Pair("longitude",longitude))

        // Each response sets its own parsed flag, and the UI-thread check runs build only when all
        // three are set. Clearing this flag then makes every later queued check fail, so build
        // runs once per round. For example, if alerts and hourly arrive first, their checks fail;
        // daily arrives last, its check passes, and build runs.
        mAct.apiCoordinator.GET(weatherRoute, object: ReturnDelegate<String> {
            override fun receive(value: String?) {
                value?.apply{
                    alerts.fullJSON = getAlertsFeed(this)
                    alerts.setFeed()
                    alerts.parsed = true
                    mAct.runOnUiThread {
                        if(alerts.parsed && daily.parsed && hourly.parsed){
                            alerts.parsed = false
                            build()
                        }
                    }
                }?:apply {
                    // One latch is shared by all three requests, so a single message covers the
                    // first null response from any of them.
                    if(!noInternet){
                        noInternet = true
                        error("No content")
                    }
                }
            }
            // Shows the cache notice and a toast, then either pops this page (toolbar mode) or
            // just ends loading. Any exception thrown here silently ends the block.
            override fun error(error: String) {
                mAct.runOnUiThread {
                    try {
                        mAct.showCacheMessage()
                        mAct.displayToast("There was an error loading the content. Try again later")
                        if (usesToolbar) {
                            mAct.fragmentCoordinator.popBackStack(this@WeatherFragment)
                        } else {
                            mAct.unblockLoadingChanges()
                            mAct.stopLoading()
                        }
                    }catch(e : Exception){
                        return@runOnUiThread
                    }
                }
            }
        }, Pair("x-api-key",resources.getString(R.string.aws_api_key)), params, "")
    }

    /** DAILY CALL FEED **/
    fun parseDaily() {
        // Uses the same coordinate rules as parseAlerts but writes them to locals, so latitude and
        // longitude keep the alerts request's values.
        weatherRoute = baseWeatherRoute + "forecastDaily"
        var lat = "0.0"
        var lon = "0.0"
        if(locationUnits == LocationUnits.LOCAL){
            if(mAct.permissionCoordinator.requestPermissionWithForce(42)) {
                if (mAct.locationCoordinator.latLon == null) {
                    Toast.makeText(context, "Couldn't get your location!", Toast.LENGTH_LONG).show()
                    mAct.unblockLoadingChanges()
                    mAct.stopLoading()
                    return
                }
                lat = mAct.locationCoordinator.latLon.first.toString()
                lon = mAct.locationCoordinator.latLon.second.toString()
            }
        }
        else{
            lat = arguments["lat"] as String
            lon = arguments["lon"] as String
        }

        val params = ArrayList<Pair<String,String>>()
        params.add(Pair("latitude",lat))
        params.add(Pair("longitude",lon))

        /** CALL THE DAILY FORECAST **/
        mAct.apiCoordinator.GET(weatherRoute, object: ReturnDelegate<String> {
            override fun receive(value: String?) {
                value?.apply {
                    daily.fullJSON = getDailyFeed(this)
                    daily.setFeed()
                    daily.parsed = true
                    mAct.runOnUiThread {
                        if(alerts.parsed && daily.parsed && hourly.parsed){
                            daily.parsed = false
                            build()
                        }
                    }
                }?:apply {
                    if(!noInternet){
                        noInternet = true
                        error("No content")
                    }
                }
            }
            override fun error(error: String) {
                mAct.runOnUiThread {
                    try {
                        mAct.showCacheMessage()
                        mAct.displayToast("There was an error loading the content. Try again later")
                        if (usesToolbar) {
                            mAct.fragmentCoordinator.popBackStack(this@WeatherFragment)
                        } else {
                            mAct.unblockLoadingChanges()
                            mAct.stopLoading()
                        }
                    }catch(e:Exception){
                        return@runOnUiThread
                    }
                }
            }
        }, Pair("x-api-key",resources.getString(R.string.aws_api_key)), params, "")
    }

    /** HOURLY CALL FEED **/
    private fun parseHourly() {
        // Resolves coordinates the same way as parseDaily, into locals.
        weatherRoute = baseWeatherRoute + "forecastHourly"
        var lat = "0.0"
        var lon = "0.0"
        if(locationUnits == LocationUnits.LOCAL){
            if(mAct.permissionCoordinator.requestPermissionWithForce(42)) {
                if (mAct.locationCoordinator.latLon == null) {
                    Toast.makeText(context, "Couldn't get your location!", Toast.LENGTH_LONG).show()
                    mAct.unblockLoadingChanges()
                    mAct.stopLoading()
                    return
                }
                lat = mAct.locationCoordinator.latLon.first.toString()
                lon = mAct.locationCoordinator.latLon.second.toString()
            }
        }
        else{
            lat = arguments["lat"] as String
            lon = arguments["lon"] as String
        }

        val params = ArrayList<Pair<String,String>>()
        params.add(Pair("latitude",lat))
        params.add(Pair("longitude",lon))

        /** CALL THE HOURLY FORECAST **/
        mAct.apiCoordinator.GET(weatherRoute, object: ReturnDelegate<String> {
            override fun receive(value: String?) {
                value?.apply {
                    hourly.fullJSON = getHourlyFeed(this)
                    hourly.setFeed()
                    hourly.parsed = true
                    mAct.runOnUiThread {
                        if(alerts.parsed && daily.parsed && hourly.parsed){
                            hourly.parsed = false
                            build()
                        }
                    }
                }?:apply {
                    if(!noInternet){
                        noInternet = true
                        error("No content")
                    }
                }
            }
            override fun error(error: String) {
                mAct.runOnUiThread {
                    try{
                        mAct.showCacheMessage()
                        mAct.displayToast("There was an error loading the content. Try again later")
                        if (usesToolbar) {
                            mAct.fragmentCoordinator.popBackStack(this@WeatherFragment)
                        } else {
                            mAct.unblockLoadingChanges()
                            mAct.stopLoading()
                        }
                    } catch (e : Exception){
                        return@runOnUiThread
                    }
                }
            }
        }, Pair("x-api-key",resources.getString(R.string.aws_api_key)), params, "")
    }

    /**
     * Request codes 41 and 42 both land here. Location is requested again either way, and the
     * feeds reload only when the first result is granted (PERMISSION_GRANTED is 0).
     */
    override fun onPermissions(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray) {
        when(requestCode){
            // ROUTE: LOCATION REQUESTS
            41, 42 -> {
                mAct.locationCoordinator.askForLocation()
                mAct.locationCoordinator.getLocation()
                if (grantResults.isNotEmpty() && grantResults[0] == 0){
                    parseFeeds()
                }
            }
        }
    }

    /** MOSHI DESERIALIZE TO FEED OBJECTS **/
    private fun getAlertsFeed(json: String) : WeatherAlertsFeed = Moshi.Builder().add(StringArrayListMoshiAdapter()).add(
        KotlinJsonAdapterFactory()
    ).build().adapter(WeatherAlertsFeed::class.java).fromJson(json)!!
    /**
     * Each call builds a new Moshi instance with the string-list adapter and Kotlin reflection
     * support; the !! turns a JSON null into an exception.
     */
    fun getDailyFeed(str: String) : WeatherDailyFeed = Moshi.Builder().add(StringArrayListMoshiAdapter()).add(
        KotlinJsonAdapterFactory()
    ).build().adapter(WeatherDailyFeed::class.java).fromJson(str)!!
    private fun getHourlyFeed(json: String) : WeatherHourlyFeed = Moshi.Builder().add(StringArrayListMoshiAdapter()).add(
        KotlinJsonAdapterFactory()
    ).build().adapter(WeatherHourlyFeed::class.java).fromJson(json)!!

    /** SETUP FEEDS -> TAB LAYOUT, FABS, ALERTS*/
    @SuppressLint("RtlHardcoded")
    private fun build(){
        // Marking the first build done lets later resumes rebuild the pager.
        initialLaunch = false
        // After a refresh, the new feeds go to the existing pages first; the casts there require
        // all three pages to exist.
        if(refreshed){
            refreshed = false
            updateFeeds()
        }
        /** TAB LAYOUT WITH VIEWPAGER2 **/
        if(isAdded){
            // A fresh adapter creates new pages with the current feeds and units as arguments;
            // isAdded keeps childFragmentManager from being used after detach.
            viewPager.adapter = WeatherAdapter(childFragmentManager)
            TabLayoutMediator(tabLayout, viewPager) { tab, i ->
                tab.text = when (i) {
                    0 -> "Current"
                    1 -> "Hourly"
                    else -> "Daily"
                }
            }.attach()
        }
        // With three pages, a limit of 3 keeps every page created, which the FAB handlers and
        // updateFeeds depend on because they cast the stored page fragments.
        viewPager.offscreenPageLimit = 3
        viewPager.isSaveEnabled = false

        /** SWIPE TO REFRESH RELOADS ALL FEEDS **/
        swipeRefreshLayout.isRefreshing = false
        // A pull clears all three flags and refetches, and refreshed makes the next build forward
        // the new feeds to the pages.
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = true
            refreshed = true
            alerts.parsed = false
            daily.parsed = false
            hourly.parsed = false
            parseFeeds()
        }
        // Pages change only through the tabs, not by swiping.
        viewPager.isUserInputEnabled = false
        viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            // FAB DISABLED UNLESS ON RIGHT PAGE
            override fun onPageSelected(position: Int) {
                // The FAB holds the hourly chart options, so it shows only on page 1; currentTab
                // records the page for the next rebuild.
                when(position){
                    0 -> {
                        expandableFAB.visibility = View.GONE
                        currentTab = 0
                    }
                    1 -> {
                        expandableFAB.visibility = View.VISIBLE
                        currentTab = 1
                    }
                    else -> {
                        expandableFAB.visibility = View.GONE
                        currentTab = 2
                    }
                }
                super.onPageSelected(position)
            }
        })

        // The FAB icon drawable is tinted white and set back on the button.
        val d = expandableFAB.efabIcon!!
        d.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP)
        expandableFAB.efabIcon = d
        // Restores the FAB visibility for the page remembered from before the rebuild.
        if(currentTab != 1){
            expandableFAB.visibility = View.GONE
        }
        else{
            expandableFAB.visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.weather_map).setOnClickListener {
            callRadarFragment()
        }
        // bind runs last because it ends the loading state.
        setupFABs()
        setupLocationSwapper()
        setupAlerts()
        bind()
    }

    private fun setupFABs() {
        /** FABS ON CLICK **/
        val temperature = findViewById<FabOption>(R.id.weather_fab_temperature)
        // Each option switches the chart on the hourly page, so the cast requires page 1 to have
        // been created.
        temperature.setOnClickListener { (hourly.fragment as WeatherHourly).updateMenuSelection(HourlyMenu.TEMPERATURE) }
        temperature.label.text = if(temperatureUnits == TemperatureUnits.FAHRENHEIT) "Temperature (F)" else "Temperature (C)"
        temperature.label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        val feelsLike = findViewById<FabOption>(R.id.weather_fab_feels_like)
        feelsLike.setOnClickListener { (hourly.fragment as WeatherHourly).updateMenuSelection(HourlyMenu.FEELSLIKE) }
        feelsLike.label.text = if(temperatureUnits == TemperatureUnits.FAHRENHEIT) "Feels Like (F)" else "Feels Like (C)"
        feelsLike.label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        val precipProb = findViewById<FabOption>(R.id.weather_fab_precip_prob)
        precipProb.setOnClickListener { (hourly.fragment as WeatherHourly).updateMenuSelection(HourlyMenu.PRECIPPROB) }
        precipProb.label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        val precipRate = findViewById<FabOption>(R.id.weather_fab_precip_rate)
        precipRate.setOnClickListener { (hourly.fragment as WeatherHourly).updateMenuSelection(HourlyMenu.PRECIPRATE) }
        precipRate.label.text = if(lengthUnits == LengthUnits.MILES) "Precip Rate (in/hr)" else "Precip Rate (mm/hr)"
        precipRate.label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        val wind = findViewById<FabOption>(R.id.weather_fab_wind)
        wind.setOnClickListener { (hourly.fragment as WeatherHourly).updateMenuSelection(HourlyMenu.WIND) }
        // This when has no else branch, so any new SpeedUnits value needs its own branch here.
        wind.label.text = when(speedUnits){
            SpeedUnits.MPH -> "Wind (mph)"
            SpeedUnits.KMH -> "Wind (km/h)"
            SpeedUnits.MS -> "Wind (m/s)"
        }
        wind.label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        val humidity = findViewById<FabOption>(R.id.weather_fab_humidity)
        humidity.setOnClickListener { (hourly.fragment as WeatherHourly).updateMenuSelection(HourlyMenu.HUMIDITY) }
        humidity.label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        val uvIndex = findViewById<FabOption>(R.id.weather_fab_uvi)
        uvIndex.setOnClickListener { (hourly.fragment as WeatherHourly).updateMenuSelection(HourlyMenu.UVINDEX) }
        uvIndex.label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        setupFABIcons(listOf(temperature, feelsLike, precipProb, precipRate, wind, humidity, uvIndex))
    }

    private fun setupFABIcons(fabOptions: List<FabOption>) {
        for(fabOption in fabOptions){
            // The !! requires every option passed in to already have an icon.
            val dr = fabOption.fabOptionIcon!!
            dr.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP)
            fabOption.fabOptionIcon = dr
        }
    }

    private fun setupLocationSwapper() {
        /** LOCATION SWAPPER BUILD AND DIALOG **/
        findViewById<AppCompatTextView>(R.id.weather_city_state).setOnClickListener {
            // A new radio layout is inflated on each tap.
            val radioButtons = LayoutInflater.from(mAct).inflate(R.layout.weather_radio_buttons, null, false)
            val localLocation = radioButtons.findViewById(R.id.weather_radio_app_location) as RadioButton
            // The app-location choice is labelled with the city argument.
            localLocation.text = arguments["city"].toString()
            localLocation.setOnClickListener { changeLocation(LocationUnits.APP) }
            val currentLocation = radioButtons.findViewById(R.id.weather_radio_local_location) as RadioButton
            currentLocation.setOnClickListener {
                // Local location needs the permission. If it is refused, the selection reverts to
                // app location and nothing is recorded.
                if (mAct.permissionCoordinator.requestPermissionWithForce(42)) {
                    changeLocation(LocationUnits.LOCAL)
                } else {
                    currentLocation.isChecked = false
                    localLocation.isChecked = true
                    Toast.makeText(context, "Couldn't get your location! Please Allow Location Permissions", Toast.LENGTH_LONG).show()
                }
            }
            // changeLocation only records the choice; the closure decides whether to reload when
            // the dialog reports back.
            OCVDialog.createDialog(mAct, "Location", radioButtons, WeatherFragmentSetupLocationSwapperClosure1x3(this))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupAlerts() {
        /** SET ALERTS DATA WITH LOCATION SWAPPER**/
        val weatherAlertsStatic = findViewById<ImageView>(R.id.weather_alerts)
        // With no alerts, the icon is hidden and the city text takes its margins (12dp top and
        // bottom, 64dp right).
        if(alerts.feed == null){
            weatherAlertsStatic.visibility = View.GONE
            (findViewById<AppCompatTextView>(R.id.weather_city_state).layoutParams as ConstraintLayout.LayoutParams).setMargins(0,mAct.getDP(12),mAct.getDP(64),mAct.getDP(12))
        }
        else{
            /** SETUP THE ALERTS DIALOG **/
            weatherAlertsStatic.setOnClickListener {
                // A new dialog listing every alert in the feed is built on each tap.
                val dialog = Dialog(mAct)
                dialog.setContentView(LayoutInflater.from(mAct).inflate(R.layout.weather_alert_dialog, null, false))
                dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

                val linearLayout = dialog.findViewById<LinearLayout>(R.id.weather_alerts_linear)
                dialog.findViewById<ImageView>(R.id.weather_alerts_close).setOnClickListener {
                    dialog.dismiss()
                }
                for(alertItem in alerts.feed!!){
                    buildAlertItem(alertItem, linearLayout)
                }

                dialog.show()
            }
        }
    }

    private fun buildAlertItem(alertItem: WeatherAlertsItem, linearLayout: LinearLayout) {
        // Each alert becomes a tappable row with its name and a short localized start date,
        // followed by a 1dp light-grey divider. Both the row and the divider carry a 10dp bottom
        // margin.
        val actionParent = RelativeLayout(mAct)
        actionParent.setBackgroundColor(mAct.resources.getColor(R.color.weather_card))
        actionParent.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val alertTitle = TextView(mAct)
        alertTitle.textSize = 18f
        alertTitle.setTextColor(mAct.resources.getColor(R.color.weather_dark_text))
        val titleParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        alertTitle.layoutParams = titleParams
        // beginsISO must parse as a zoned date-time, or building the list throws.
        val zdt = ZonedDateTime.parse(alertItem.timestamps.beginsISO)
        alertTitle.text = alertItem.details.name + " - " + zdt.format(DateTimeFormatter.ofLocalizedDate(
            FormatStyle.SHORT))
        actionParent.addView(alertTitle)
        val layoutParams = actionParent.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0,0,0,mAct.getDP(10))
        linearLayout.addView(actionParent)
        val line = View(mAct)
        line.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,mAct.getDP(1))
        val layoutParams2 = line.layoutParams as LinearLayout.LayoutParams
        layoutParams2.setMargins(0,0,0,mAct.getDP(10))
        line.setBackgroundColor(Color.LTGRAY)
        linearLayout.addView(line)
        actionParent.setOnClickListener {
            buildAlertDetailItem(alertItem)
        }
    }

    private fun buildAlertDetailItem(alertItem: WeatherAlertsItem){
        val dialog = Dialog(mAct)
        dialog.setContentView(LayoutInflater.from(mAct).inflate(R.layout.weather_alert_dialog_detail, null, false))
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val alertTitle = dialog.findViewById<AppCompatTextView>(R.id.weather_alerts_title)
        alertTitle.text = alertItem.details.name
        val startDate = ZonedDateTime.parse(alertItem.timestamps.beginsISO, DateTimeFormatter.ISO_DATE_TIME)
        val expireDate = ZonedDateTime.parse(alertItem.timestamps.expiresISO)
        // Formats the full month name, a two-digit day and the year, then a 12-hour time with
        // seconds and an AM/PM marker.
        val formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy 'at' h:mm:ss a")

        val dateIssued = dialog.findViewById<AppCompatTextView>(R.id.weather_alerts_date_issued)
        dateIssued.text = "Date Issued: ${startDate.format(formatter)}"
        val expires = dialog.findViewById<AppCompatTextView>(R.id.weather_alerts_expires)
        expires.text = "Expires: ${expireDate.format(formatter)}"
        val description = dialog.findViewById<AppCompatTextView>(R.id.weather_alerts_description)
        description.text = "Description: ${alertItem.details.body}"
        val severity = dialog.findViewById<AppCompatTextView>(R.id.weather_alerts_severity)
        // The part after the first dot picks the severity: a type "XX.W" splits into ["XX", "W"]
        // and shows "Warning". Without a dot, the severity view keeps its layout text, which the
        // share text also includes.
        val severitySplit = alertItem.details.type.split(".")
        if(severitySplit.size > 1){
            severity.text = "Severity: ${getSeverity(severitySplit[1])}"
        }
        dialog.findViewById<ImageView>(R.id.weather_alerts_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<AppCompatTextView>(R.id.weather_alerts_ok).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<AppCompatTextView>(R.id.weather_alerts_share).setOnClickListener {
            // Shares the texts exactly as displayed, so their labels are part of the shared
            // message.
            val shareText = "${dateIssued.text}\n${description.text}\n\n${expires.text}\n${severity.text}"
            mAct.share(shareText)
        }
        dialog.show()
    }

    private fun getSeverity(code : String) : String {
        // Any code not listed gives an empty name after "Severity: ".
        return when(code){
            "A" -> "Watch"
            "F" -> "Forecast"
            "O" -> "Outlook"
            "S" -> "Statement"
            "W" -> "Warning"
            "Y" -> "Advisory"
            else -> ""
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bind(){
        /** OPEN UP THE NO TOOLBAR PAGE LOAD FUNCTION AND STOP UPDATE ON LOADER**/
        mAct.unblockLoadingChanges()
        mAct.stopLoading()

        /** BIND DATA TO XML ELEMENTS AT TOP OF PAGE **/
        /** BIND DEFAULT THEME **/
        val cityState = findViewById<AppCompatTextView>(R.id.weather_city_state)
        val status = default.findViewById<AppCompatTextView>(R.id.weather_status)
        val temp = default.findViewById<AppCompatTextView>(R.id.weather_temp)
        val feelsLike = default.findViewById<AppCompatTextView>(R.id.weather_card_feels_like)
        val image = default.findViewById<ImageView>(R.id.weather_image)
        val lastUpdate = default.findViewById<AppCompatTextView>(R.id.weather_last_updated)

        // Shows the city argument in app mode and "Current Location" in local mode, each followed
        // by the same trailing symbol.
        cityState.text = "${if(locationUnits == LocationUnits.APP) "${arguments["city"]} \u25BC" else "Current Location \u25BC"}"
        // Every header value comes from the first hourly item; build only runs once the hourly
        // feed has been set.
        status.text = hourly.feed!![0].title
        // This uses escape characters for the degree and unit signs, unlike the plain "°F"/"°C" of
        // the alternate card.
        temp.text = if(temperatureUnits == TemperatureUnits.FAHRENHEIT) "${hourly.feed!![0].tempF.toIntStringNA()}\u00B0\uA730" else "${hourly.feed!![0].tempC.toIntStringNA()}\u00B0\u1D04"
        feelsLike.text = "Feels like ${if(temperatureUnits == TemperatureUnits.FAHRENHEIT) "${hourly.feed!![0].feelslikeF.toIntStringNA()}°F" else "${hourly.feed!![0].feelslikeC.toIntStringNA()}°C"}"

        /** SWITCH ICON **/
        val iconViewSplit = (hourly.feed!![0].icon!!).split(".")
        // The icon name is cut at the first dot, and names containing "pcloudy" have every "p"
        // replaced by "m". For example, "pcloudy" becomes "mcloudy" and is looked up as drawable
        // ic_mcloudy.
        var iconViewString = iconViewSplit[0]
        if(iconViewString.contains("pcloudy", true)){
            iconViewString = iconViewString.replace("p", "m")
        }
        // getIdentifier returns 0 when no drawable has that name.
        image.setImageResource(mAct.resources.getIdentifier("ic_$iconViewString", "drawable", mAct.packageName))

        // Stamps the device's local clock time at bind, not a time taken from the feed.
        setLastUpdatedTime(lastUpdate)

        /** WAIT FOR THE LAYOUT TO BE INFLATED **/
        val lastUpdateVTO = lastUpdate.viewTreeObserver
        // If the default card's "last updated" line is ellipsized after layout, the closure
        // switches to the alternate card.
        lastUpdateVTO.addOnGlobalLayoutListener(WeatherFragmentBindClosure(lastUpdate, this))

        /** SET ON CLICK AND TINT IF AN OPTION IN THE NAV BAR **/
        val settings = default.findViewById<ImageView>(R.id.weather_settings)
        val settingsCircle = default.findViewById<ImageView>(R.id.weather_settings_circle)

        // Without a toolbar, the card's own settings button opens settings; with one, the options
        // menu does and the card buttons are hidden.
        if(!usesToolbar){
            settingsCircle.imageTintList = ColorStateList.valueOf(mAct.resources.getColor(R.color.weather_transparent))
            settingsCircle.setOnClickListener {
                val settingsFrag = WeatherSettings.newInstance(OCVArgs(SerialPair("title", "Settings"),  SerialPair("usesToolbar", usesToolbar)), mAct)
                mAct.fragmentCoordinator.addOnFragmentPoppedListener({ onViewInflated() }, settingsFrag)
                mAct.fragmentCoordinator.newFragment(settingsFrag)
            }
        }
        else{
            settings.visibility = View.GONE
            settingsCircle.visibility = View.GONE
        }


    }

    /** LOGIC TO CHANGE THE USER LOCATION **/
    private fun changeLocation(newLocation : LocationUnits){
        // The cached flag is written on every selection, while locationUnits only takes effect on
        // the next fetch.
        mAct.transactionCoordinator.cache("weather_location", "isUsingLocal", newLocation == LocationUnits.LOCAL)
        if(locationUnits != newLocation){
            locationChanged = true
        }
        locationUnits = newLocation
    }

    private fun callRadarFragment(){
        // Radar receives the coordinates last set by parseAlerts, and popping it reruns
        // onViewInflated and refetches.
        val frag = WeatherRadar.newInstance(OCVArgs(SerialPair("title", "Radar"), SerialPair("lat", latitude), SerialPair("long", longitude)), mAct)
        mAct.fragmentCoordinator.addOnFragmentPoppedListener ({ onViewInflated() }, frag)
        mAct.fragmentCoordinator.newFragment(frag)
    }

    private fun setLastUpdatedTime(view: AppCompatTextView) {
        view.text = "Last updated ${LocalDateTime.now().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))}"
    }

    /** UPDATE THE FEED **/
    private fun updateFeeds() {
        (current.fragment as WeatherCurrent).updateFeed(hourly.feed, daily.feed)
        (hourly.fragment as WeatherHourly).updateFeed(hourly.feed)
        (daily.fragment as WeatherDaily).updateFeed(daily.feed)
    }

    override fun onClick(v: View?) {

    }

    /** FUNCTION TO PARSE THE FEEDS FROM A SINGLE CALL **/
    private fun parseFeeds(){
        // All three flags start false, so build runs only after each request sets its flag again.
        alerts.parsed = false
        daily.parsed = false
        hourly.parsed = false
        // The responses may arrive in any order; the parsed flags absorb that.
        parseAlerts()
        parseDaily()
        parseHourly()
    }

    /** ALTERNATE THEME **/
    internal fun setupAlternateLayout() {
        // Swaps the header to the alternate card and binds the same first-hourly values, with
        // plain °F/°C.
        default.visibility = View.GONE
        alternative.visibility = View.VISIBLE

        /** BIND DATA TO XML ELEMENTS AT TOP OF PAGE **/
        val statusAlternate = alternative.findViewById<AppCompatTextView>(R.id.weather_status)
        val tempAlternate = alternative.findViewById<AppCompatTextView>(R.id.weather_temp)
        val feelsLikeAlternate = alternative.findViewById<AppCompatTextView>(R.id.weather_card_feels_like)
        val lastUpdateAlternate = alternative.findViewById<AppCompatTextView>(R.id.weather_last_updated)

        statusAlternate.text = hourly.feed!![0].title
        tempAlternate.text = if(temperatureUnits == TemperatureUnits.FAHRENHEIT) "${hourly.feed!![0].tempF.toIntStringNA()}°F" else "${hourly.feed!![0].tempC.toIntStringNA()}°C"
        feelsLikeAlternate.text = "Feels like ${if(temperatureUnits == TemperatureUnits.FAHRENHEIT) "${hourly.feed!![0].feelslikeF.toIntStringNA()}°F" else "${hourly.feed!![0].feelslikeC.toIntStringNA()}°C"}"

        setLastUpdatedTime(lastUpdateAlternate)
        val settingsAlternate = alternative.findViewById<ImageView>(R.id.weather_settings)
        val settingsCircleAlternate = alternative.findViewById<ImageView>(R.id.weather_settings_circle)

        // Uses the same settings-button rule as the default card in bind.
        if(!usesToolbar){
            settingsCircleAlternate.imageTintList = ColorStateList.valueOf(mAct.resources.getColor(R.color.weather_transparent))
            settingsCircleAlternate.setOnClickListener {
                val settingsFrag = WeatherSettings.newInstance(OCVArgs(SerialPair("title", "Settings"),  SerialPair("usesToolbar", usesToolbar)), mAct)
                mAct.fragmentCoordinator.addOnFragmentPoppedListener({ onViewInflated() }, settingsFrag)
                mAct.fragmentCoordinator.newFragment(settingsFrag)
            }
        }
        else{
            settingsAlternate.visibility = View.GONE
            settingsCircleAlternate.visibility = View.GONE
        }


    }

    /** INNER ADAPTOR CLASS TO HANDLE THE VIEWPAGER2 FRAGMENT LOADS **/
    private inner class WeatherAdapter(manager: FragmentManager) : FragmentStateAdapter(manager, lifecycle){
        /**
         * The count is fixed at three pages: current, hourly and daily.
         */
        override fun getItemCount(): Int {
            return 3
        }
        /**
         * Every created page is stored in its holder so updateFeeds and the FAB handlers can reach
         * it. The arguments snapshot the feeds and units at creation time, so changing units needs
         * a new adapter.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    // The current page receives both feeds under their own keys, while the other
                    // two pages get only their own feed under "feed".
                    current.fragment = WeatherCurrent.newInstance(OCVArgs(SerialPair("title", arguments["title"]),
                        SerialPair("toolbar", usesToolbar), SerialPair("latitude", latitude), SerialPair("longitude", longitude), SerialPair("temperatureUnits", temperatureUnits),
                        SerialPair("speedUnits", speedUnits), SerialPair("lengthUnits", lengthUnits), SerialPair("hourlyFeed", hourly.feed), SerialPair("dailyFeed", daily.feed)), mAct)
                    current.fragment
                }
                1 -> {
                    hourly.fragment = WeatherHourly.newInstance(OCVArgs(SerialPair("title", arguments["title"]),
                        SerialPair("toolbar", usesToolbar), SerialPair("latitude", latitude), SerialPair("longitude", longitude), SerialPair("temperatureUnits", temperatureUnits),
                        SerialPair("speedUnits", speedUnits), SerialPair("lengthUnits", lengthUnits), SerialPair("feed", hourly.feed)), mAct)
                    hourly.fragment
                }
                else -> {
                    daily.fragment = WeatherDaily.newInstance(OCVArgs(SerialPair("title", arguments["title"]),
                        SerialPair("toolbar", usesToolbar), SerialPair("latitude", latitude), SerialPair("longitude", longitude), SerialPair("temperatureUnits", temperatureUnits),
                        SerialPair("speedUnits", speedUnits), SerialPair("lengthUnits", lengthUnits), SerialPair("feed", daily.feed)), mAct)
                    daily.fragment
                }
            }
        }
    }

}
