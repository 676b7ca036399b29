/*
 * Shows a two-page map screen, with the map at page 0 and a list at page 1. It turns a downloaded
 * feed into the MapV4Feed model that both pages receive. onViewInflated chooses the download path
 * from the subtypes argument. The v3 and v4 callbacks switch to the UI thread, normalize the data
 * through postProcessV3 or postProcessV4, and only then call bind, which builds the pager from
 * feed. The menu item, the floating toggle and swipes all lead to onPageSelected, which stores the
 * page in feed.pager; the menu reads that field when it is created.
 */
package com.norvario.core.features.map_2

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.error.OCVLog
import com.norvario.core.models.AnyBlogExtraMoshiAdapter
import com.norvario.core.models.BlogItemID
import com.norvario.core.models.MapFilter
import com.norvario.core.models.MapPoint
import com.norvario.core.models.MapTag
import com.norvario.core.models.MapV3Point
import com.norvario.core.models.MapV4Feed
import com.norvario.core.models.PinType
import com.norvario.core.parsers.MapV3Controller
import com.norvario.core.parsers.MapV4Controller
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable
import java.util.Locale
import java.util.Vector
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialMenuInflater

class MapFragment2: OCVFragment() {

    /**
     * Set only on the UI thread by a download callback, so code that reads it before a download
     * finishes hits an uninitialized lateinit property.
     */
    private lateinit var feed: MapV4Feed
    /**
     * Kept so onPageSelected can swap the toggle item's icon after the menu has been created.
     */
    private lateinit var menu: Menu
    private lateinit var pager: ViewPager
    private lateinit var subtypes: ArrayList<String>

    private val fabToggle: MaterialIconView by lazy {
        findViewById<MaterialIconView>(R.id.fab_toggle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment instance survives configuration changes, which keeps the feed, pager and
        // menu fields.
        retainInstance = true
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        try {
            val typedValue = TypedValue()
            mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
            val color = typedValue.data
            MaterialMenuInflater
                .with(context)
                .setDefaultColor(color)
                .inflate(R.menu.menu_map2, menu)
            // The listener returns false after toggling, so the click is not reported as consumed;
            // toggling is ignored while the activity reports it is loading.
            menu.findItem(R.id.menu_view_toggle).setOnMenuItemClickListener { item ->
                if(item.itemId == R.id.menu_view_toggle && !mAct.isLoading()){
                    togglePager()
                }
                false
            }
            // Page 1 (list) shows the map icon and any other value shows the menu icon, matching
            // what onPageSelected sets; if feed is not initialized yet, the lateinit access throws
            // and the catch below logs it.
            if (feed.pager == 1) {
                menu.findItem(R.id.menu_view_toggle).icon = MaterialDrawableBuilder
                    .with(mAct)
                    .setIcon(MaterialDrawableBuilder.IconValue.MAP)
                    .setColor(color)
                    .build()
            } else {
                menu.findItem(R.id.menu_view_toggle).icon = MaterialDrawableBuilder
                    .with(mAct)
                    .setIcon(MaterialDrawableBuilder.IconValue.MENU)
                    .setColor(color)
                    .build()
            }
        }catch (e: Exception){
            Log.e("OCV - Layout Error", "Menu failed to inflate")
        }
    }

    override fun onViewInflated() {
        // Read before any download starts because the choice of feed format below and the initial
        // page in bind both depend on it.
        subtypes = arguments.get("subtypes") as ArrayList<String>

        pager = findViewById<ViewPager>(R.id.map_pager)
        mAct.startLoading()
        // The floating toggle is shown only when the screen has no toolbar; otherwise the menu
        // item does the toggling.
        if(!usesToolbar) {
            mAct.updateBGToAppColor(fabToggle)
            fabToggle.visibility = View.VISIBLE
            fabToggle.setOnClickListener { if (!mAct.isLoading()) togglePager() }
        }

        val feed = arguments.get("feed") as String

        // The order sets precedence: "rtjb" wins over "v3", and any other subtypes list uses the
        // v4 parser.
        if(subtypes.contains("rtjb")){
            getRTJBFeed(feed)
        }else if(subtypes.contains("v3")){
            getV3Feed(feed)
        }else {
            getFeed(feed)
        }
    }

    private fun getRTJBFeed(url: String){
        mAct.apiCoordinator.GET(
            url,
            object : ReturnDelegate<String> {
                override fun receive(o: String?) {
                    OCVLog.d("DELETE THIS", "RTJB Data Received")
                }

                override fun error(error: String) {
                }
            },
            null,
            ArrayList(),
            ""
        )
    }

    private fun getV3Feed(feed: String) {
        mAct.let {
            MapV3Controller(it).download(feed, object: ReturnDelegate<List<MapV3Point>> {
                override fun receive(a: List<MapV3Point>?) {
                    // The unqualified error call resolves to this delegate's own error method, so
                    // an empty or null result logs and stops the loading indicator.
                    if (a.isNullOrEmpty()) {
                        error("MapV3Feed Request Returned Null")
                    } else {
                        // postProcessV3 must assign feed before bind runs, because the page
                        // fragments are built from feed.
                        mAct.runOnUiThread {
                            postProcessV3(a)
                            bind()
                        }
                    }
                }
                override fun error(error: String) {
                    OCVLog.e("OCV - Key not found", error)
                    mAct.runOnUiThread { mAct.stopLoading() }
                }
            })
        }
    }

    private fun getFeed(feed: String){
        mAct.let { activity ->
            MapV4Controller(activity).download(feed, object : ReturnDelegate<MapV4Feed> {
                override fun receive(a: MapV4Feed?) {
                    if (a == null) {
                        error("MapV4Feed Request Returned Null")
                    } else {
                        // The feed is assigned, post-processed and bound together on the UI
                        // thread, so bind never sees a half-processed feed.
                        activity.runOnUiThread {
                            this@MapFragment2.feed = a
                            postProcessV4()
                            bind()
                        }
                    }
                }

                override fun error(error: String) {
                    OCVLog.e("OCV - Key not found", error)
                    mAct.runOnUiThread { mAct.stopLoading() }
                }
            })
        }
    }


    fun bind() {
        pager.offscreenPageLimit = 1
        // A callback can arrive after the fragment is detached; returning here avoids using
        // childFragmentManager without a host.
        if(!isAdded) return
        pager.adapter = object: FragmentPagerAdapter(childFragmentManager) {
            // Fixed at two pages: 0 is the map and 1 is the list. Any other position yields a
            // blank Fragment.
            override fun getCount(): Int = 2
            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> "Map"
                    1 -> "List"
                    else -> null
                }
            }
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 ->{
                        MapViewFragment2.newInstance(
                            OCVArgs(
                                Pair("mapFeed", feed),
                                Pair("subtypes", arguments.get("subtypes")),
                                Pair("sexOffender", arguments.get("name") != null),
                                Pair("toolbar", usesToolbar),
                                Pair("detailButton", arguments.get("detailButton")),
                                Pair("detailButtons", arguments.get("detailButtons")),
                                Pair("formDetailID", arguments.get("formDetailID"))
                            ), mAct
                        )
                    }
                    1 ->{
                        MapListFragment2.newInstance(
                            OCVArgs(
                                Pair("mapFeed", feed),
                                Pair("toolbar", usesToolbar),
                                Pair("detailButton", arguments.get("detailButton")),
                                Pair("detailButtons", arguments.get("detailButtons")),
                                Pair("formDetailID", arguments.get("formDetailID"))
                            ), mAct
                        )
                    }
                    else -> Fragment()
                }
            }
            override fun saveState(): Parcelable? {
                val bundle = super.saveState() as Bundle?
                bundle?.putParcelableArray("states", null)
                return bundle
            }
        }

        // Each call to bind adds another listener to the same pager.
        pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                val typedValue = TypedValue()
                mAct.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
                val color = typedValue.data
                // Storing the page in feed.pager lets a later onCreateOptionsMenu pick the
                // matching icon.
                feed.pager = position
                if (position == 0) {
                    fabToggle.setIcon(MaterialDrawableBuilder.IconValue.MENU)
                    // The icon shows the page a tap leads to: the list icon on the map page and
                    // the map icon on the list page. The item is looked up each time because it
                    // may be missing from the current menu.
                    if (menu.findItem(R.id.menu_view_toggle) != null) menu.findItem(R.id.menu_view_toggle).icon = MaterialDrawableBuilder.with(mAct).setIcon(MaterialDrawableBuilder.IconValue.MENU).setColor(color).build()
                } else {
                    fabToggle.setIcon(MaterialDrawableBuilder.IconValue.MAP)
                    if (menu.findItem(R.id.menu_view_toggle) != null) menu.findItem(R.id.menu_view_toggle).icon = MaterialDrawableBuilder.with(mAct).setIcon(MaterialDrawableBuilder.IconValue.MAP).setColor(color).build()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // A "list" subtype opens on the list page; otherwise the map page shows first.
        if (subtypes.contains("list")) {
            pager.currentItem = 1
        } else {
            pager.currentItem = 0
        }
        fabToggle.setIcon(MaterialDrawableBuilder.IconValue.MENU)
    }

    override fun onDestroy() {
        super.onDestroy()
        setHasOptionsMenu(false)
    }

    override fun onPause() {
        super.onPause()
        // The bundle is created here and then discarded, so nothing written to it is kept.
        onSaveInstanceState(Bundle())
    }

    override fun onClick(v: View?) {

    }
    private fun togglePager() {
        // Any current page other than 0 goes back to 0, so with two pages this flips between map
        // and list.
        if (pager.currentItem == 0) {
            pager.currentItem = 1
        } else {
            pager.currentItem = 0
        }
    }

    /**
     * Callers must assign feed first; favorites are applied before sorting and only touch flags on
     * the existing point objects.
     */
    internal fun postProcessV4(){
        // Load cache
        getFavoritesFromCache()

        // Parse interior data structures
        processFilters()

        feed.parsedTags = feed.tags?.map{ MapTag(value = it) }
        processPinTypes()

        // Establish actual min-max dates as well as set initial user dates to same range
        feed.points = feed.points.sorted()
        // A Boolean minDate or maxDate, or a null one, gives 0; a number such as 1500.0 gives
        // 1500L. The user's date range starts as the feed's full range.
        feed.userStartDate = if(feed.minDate !is Boolean) (feed.minDate as Double?)?.toLong() ?: 0L else 0L
        feed.userEndDate = if(feed.maxDate !is Boolean) (feed.maxDate as Double?)?.toLong() ?: 0L else 0L
    }

    private fun getFavoritesFromCache(){
        try{
            (mAct.transactionCoordinator.load("map", "favorites") as Vector<String>).forEach { favoriteID ->
                for (point in feed.points) {
                    // Only the first point whose pinID matches is marked, because of the break;
                    // duplicate pinIDs after it stay unfavorited.
                    if(favoriteID == point.pinID) {
                        point.favorited = true
                        break
                    }
                }
            }
        } catch (e: Exception) {
            OCVLog.d("OCV - Caching Error", "No favorites cached, leaving all as unfavorited")
        }
    }

    private fun processFilters(){
        val filters = mutableListOf<MapFilter>()
        // The titles are stored on MapFilter rather than on this feed, so they are shared state
        // that every later feed load overwrites.
        MapFilter.primaryFilterTitle = feed.filterPrimary?.title
        MapFilter.secondaryFilterTitle = feed.filterSecondary?.title
        feed.filterPrimary?.items?.forEach {
            // Empty primary values are skipped. For example, primaries ["A", ""] with secondaries
            // {"A": ["x", "y"]} give one filter A with children x and y.
            if(it != ""){
                // A primary filter takes its secondary filters from the first entry keyed by its value
                val sec = feed.filterSecondary?.items?.entries?.firstOrNull { entry -> entry.key == it }
                if(sec != null){
                    filters.add(MapFilter(it, false, sec.value.map { v -> MapFilter(v, false, null) }))
                }else{
                    filters.add(MapFilter(it, false, null))
                }
            }
        }

        feed.parsedFilters = filters.toList()
    }

    private fun processPinTypes(){
        feed.pinTypes?.values?.forEach {
            // Names are upper-cased with Locale.US before valueOf; a name not in the enum makes
            // valueOf throw IllegalArgumentException.
            it.color?.let { c -> it.pinColor = PinType.PinColor.valueOf(c.toUpperCase(Locale.US)) }
            it.icon?.let { i -> it.pinIcon = PinType.PinIcon.valueOf(i.toUpperCase(Locale.US)) }
        }
    }

    private fun postProcessV3(oldFeed: List<MapV3Point>){
        // Starts from an empty v4 feed; the steps below fill in the fields that the pages read.
        val newFeed = MapV4Feed(ArrayList(), null, null, false, null, null, 0, null, ArrayList(), false, "", null, 0L, 0L, null)
        newFeed.parsedFilters = processV3Filters(oldFeed)
        // The date range runs from the earliest start date to the latest end date; points without
        // dates are ignored, and if no point has one the range stays null.
        newFeed.minDate = oldFeed.mapNotNull { it.startDate }.minOrNull()?.toDouble()
        newFeed.maxDate = oldFeed.mapNotNull { it.endDate }.maxOrNull()?.toDouble()
        newFeed.pinTypes = processPinTypes(oldFeed)
        newFeed.points = processPoints(oldFeed)
        newFeed.parsedTags = processTags(oldFeed)
        // feed is assigned before the favorites step because getFavoritesFromCache reads
        // feed.points.
        feed = newFeed
        getFavoritesFromCache()
        feed.points = feed.points.sorted()

        // With no dates at all, both user dates become 0.
        feed.userStartDate = (feed.minDate as Double?)?.toLong() ?: 0L
        feed.userEndDate = (feed.maxDate as Double?)?.toLong() ?: 0L
    }

    private fun processV3Filters(oldFeed: List<MapV3Point>): List<MapFilter>{
        // The titles come from the first point that has a name, even if later points name them
        // differently.
        oldFeed.firstOrNull { it.sort?.name != null }?.let { MapFilter.primaryFilterTitle = it.sort!!.name }
        oldFeed.firstOrNull { it.sortSecondary?.name != null }?.let { MapFilter.secondaryFilterTitle = it.sortSecondary!!.name }
        val returnList = mutableListOf<MapFilter>()
        oldFeed.forEach {
            // Primary filters are deduplicated by value. For example, points (A,x), (A,y), (A,x),
            // (B,"") give A with children x and y, plus B with no children.
            if(it.sort?.value != null && it.sort!!.value != ""){
                val filter = returnList.find { af -> af.value == it.sort!!.value }
                val primaryFilter = if(filter == null){
                    MapFilter(it.sort!!.value, false, null)
                }else null

                if(it.sortSecondary?.value != null && it.sortSecondary!!.value != ""){
                    val secondaryFilter = MapFilter(it.sortSecondary!!.value, false, null)
                    // A repeated primary only gains a secondary value it does not already hold; a
                    // new primary is created holding the secondary from its first point.
                    if(filter != null){
                        if(filter.secondaryFilters == null){
                            filter.secondaryFilters = listOf(secondaryFilter)
                        }else{
                            val list = filter.secondaryFilters!!.toMutableList()
                            if(list.none { sf -> sf.value == secondaryFilter.value }) list.add(secondaryFilter)
                            filter.secondaryFilters = list.toList()
                        }
                    }else{
                        primaryFilter!!.secondaryFilters = listOf(secondaryFilter)
                    }
                }
                if(primaryFilter != null) returnList.add(primaryFilter)
            }
        }
        return returnList.toList()
    }

    private fun processPinTypes(oldFeed: List<MapV3Point>): Map<String, PinType>{
        val returnMap = mutableMapOf<String, PinType>()
        oldFeed.forEach {
            // One PinType per distinct pin key; the first point with that key supplies the title,
            // and an empty title falls back to the pin key.
            if(!returnMap.containsKey(it.type.pin)){
                val thisPin = PinType(
                    false,
                    getV4Color(it.type.pin),
                    "WHITECIRCLE",
                    if(it.type.title == "") it.type.pin else it.type.title
                )
                // Both names come from getV4Color and the fixed "WHITECIRCLE", so valueOf sees
                // only these strings.
                thisPin.pinColor = PinType.PinColor.valueOf(thisPin.color!!)
                thisPin.pinIcon = PinType.PinIcon.valueOf(thisPin.icon!!)
                returnMap[it.type.pin] = thisPin
            }
        }
        return returnMap.toMap()
    }

    /**
     * Copies each v3 point into a new MapPoint: sort values become the filters, type.pin becomes
     * the pin type, and tags are turned into strings.
     */
    private fun processPoints(oldFeed: List<MapV3Point>): List<MapPoint>{
        val returnList = mutableListOf<MapPoint>()
        oldFeed.forEach{
            val point = MapPoint()
            point.address = it.address
            point.description = it.description
            point.directions = it.directions
            point.email = it.email
            point.endDate = it.endDate
            point.extra = it.extra
            point.facebookLink = it.facebookLink
            point.filterPrimary = it.sort?.value
            point.filterSecondary = it.sortSecondary?.value
            point.images = it.images
            point.latitude = it.latitude
            point.longitude = it.longitude
            point.links = it.links
            point.pinID = it.pinID
            point.pinType = it.type.pin
            point.phone = it.phone
            point.startDate = it.startDate
            point.status = it.status
            point.subtitle = it.subtitle
            point.tags = it.tags?.map{tag -> tag.toString()}
            point.titleRaw = it.title
            point.twitterHandle = it.twitterHandle
            returnList.add(point)
        }
        return returnList
    }

    private fun processTags(oldFeed: List<MapV3Point>): List<MapTag>{
        val returnList = mutableListOf<MapTag>()
        oldFeed.forEach {
            it.tags?.forEach { t ->
                var isOK = true
                // return@forEach only ends the current lambda call, so the scan goes on, but isOK
                // stays false once a duplicate is found.
                returnList.forEach { tag ->
                    if(tag.value == t.toString()){
                        isOK = false
                        return@forEach
                    }
                }

                // Tags are unique by string value and empty tags are dropped; for example,
                // [["a","b"],["a",""]] gives a and b.
                if(isOK && t.toString() != "") returnList.add(MapTag(value = t.toString()))
            }
        }
        return returnList.toList()
    }

    private fun getV4Color(v3Color: String): String{
        // Maps v3 color names to enum names; for example, "pink" becomes HOTPINK and any unknown
        // name becomes REDORANGE.
        return when(v3Color){
            "purple" -> "PURPLE"
            "blue" -> "BLUE"
            "orange" -> "ORANGE"
            "black" -> "BLACK"
            "pink" -> "HOTPINK"
            "yellow" -> "YELLOW"
            "gray" -> "LIGHTGRAY"
            "green" -> "GREEN"
            "brown" -> "BROWN"
            else -> "REDORANGE"
        }
    }

    internal fun getRTJBMapFeed(str: String): RTJBMapFeed {
        // The blog-extra adapter is added before the reflective Kotlin factory, so Moshi tries it
        // first.
        val moshi = Moshi.Builder().add(AnyBlogExtraMoshiAdapter()).add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(RTJBMapFeed::class.java)
        // The !! throws if the JSON parses to null, for example the literal null.
        return adapter.fromJson(str)!!
    }


    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity) =
            (MapFragment2() as BaseFragment).apply {
                setCoordinatorAct(activity)
                setArguments(Bundle().apply {
                    putSerializable("args", args)
                })
            }
    }

    /**
     * Moshi model in which the JSON key "_id" maps to id and "data" holds a full v4 map feed.
     */
    data class RTJBMapFeed(
        @Json(name = "_id") val id: BlogItemID?,
        @field:Json(name = "appID") val appID: String?,
        @field:Json(name = "data") val data: MapV4Feed?
    ): Serializable

    override fun setLayoutID() {
        layoutID = R.layout.map_main_frag
    }
}
