/*
 * Shows a map feed's pins as a scrolling list and offers two dialogs: search-and-filter, and a
 * pin-type legend. All filter state lives on the shared MapV4Feed: the checked flags, searchText,
 * favorites, user dates, isFiltering and filteredPins. Because of that, every rebuild of the list
 * only has to choose between the full pin list and filteredPins. The search button gathers the
 * checked tag, type and filter values, then keeps each pin that passes every match predicate.
 * Tapping a row either runs a manifest feature named in the pin's extra JSON or pushes a detail
 * fragment.
 */
package com.norvario.core.features.map_2

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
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
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Vector

class MapListFragment2 : OCVFragment() {
    /**
     * Set in onViewInflated. The dialogs write their selections back onto this object, so those
     * selections are still there the next time the search dialog opens or the list is rebuilt.
     */
    lateinit var mapFeed: MapV4Feed

    /**
     * All pins of the map feed, unfiltered.
     */
    private var mapPins: List<MapPoint> = ArrayList()

    /**
     * setUserVisibleHint can run before onViewInflated has assigned mapFeed, so list rebuilds
     * there wait until this is true.
     */
    private var initialized = false

    /**
     * Decided once at inflation and never changed afterwards. It controls both whether the date
     * buttons are shown and whether pinDoesMatchDateRange filters at all.
     */
    private var useDateFiltering = false

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // When the page becomes visible, the list is redrawn from filteredPins while a search is
        // active, otherwise from every pin.
        if(isVisibleToUser){
            if(initialized){
                if(!mapFeed.isFiltering){
                    setupRecyclerViewWithPins(mapPins)
                } else {
                    setupRecyclerViewWithPins(mapFeed.filteredPins)
                }
            }
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.map_list2
    }

    override fun onViewInflated() {
        val typedValue = TypedValue()
        // Resolves the theme's foregroundColor attribute so that both header icons are tinted to
        // match the text colour.
        mAct!!.theme.resolveAttribute(R.attr.foregroundColor, typedValue, true)
        val textColor = typedValue.data

        val zoomIcon = findViewById<MaterialIconView>(R.id.pin_zoom_button)
        val searchIcon = findViewById<MaterialIconView>(R.id.pin_search_button)
        mAct!!.updateBGToAppColor(findViewById<View>(R.id.button_container))

        zoomIcon.setColor(textColor)
        searchIcon.setColor(textColor)

        // Must run before anything below, because every later step reads the feed.
        mapFeed = arguments["mapFeed"] as MapV4Feed

        mapPins = mapFeed.points

        initialized = true

        // Date filtering needs both user dates to be nonzero. For example, a start of 1000 with an
        // end of 0 leaves useDateFiltering false.
        if(mapFeed.userStartDate != 0L) {
            if (mapFeed.userEndDate != 0L)
                useDateFiltering = true
        }

        if(!mapFeed.isFiltering){
            setupRecyclerViewWithPins(mapPins)
        } else {
            setupRecyclerViewWithPins(mapFeed.filteredPins)
        }

        // The dialog is inflated fresh on every tap and filled from the feed's current state, so
        // earlier selections reappear.
        searchIcon.setOnClickListener {
            val layout = LayoutInflater.from(mAct).inflate(R.layout.dialog_layout_map_search, null, false) as ScrollView
            mAct!!.updateBGToAppColor(layout.findViewById<View>(R.id.searchBar))
            mAct!!.updateBGToAppColor(layout.findViewById<View>(R.id.map_search_cancel))
            mAct!!.updateBGToAppColor(layout.findViewById<View>(R.id.map_search_clear))
            mAct!!.updateBGToAppColor(layout.findViewById<View>(R.id.map_search))

            val search = layout.findViewById<TextView>(R.id.search)

            val countySelect = layout.findViewById<AppCompatSpinner>(R.id.map_search_county_select)
            val countyContainer = layout.findViewById<RelativeLayout>(R.id.map_search_county_container)

            val citySelect = layout.findViewById<AppCompatSpinner>(R.id.map_search_city_select)
            val cityContainer = layout.findViewById<RelativeLayout>(R.id.map_search_city_container)

            val tagsContainer = layout.findViewById<RelativeLayout>(R.id.map_search_tags_container)
            val tagSelect = layout.findViewById<AppCompatSpinner>(R.id.map_search_tags_select)

            val typeSelect = layout.findViewById<AppCompatSpinner>(R.id.map_search_type_select)

            val favorites = layout.findViewById<SwitchCompat>(R.id.map_search_favorites)

            val datesContainer = layout.findViewById<RelativeLayout>(R.id.map_search_date_container)

            val start = layout.findViewById<Button>(R.id.map_search_start)
            val end = layout.findViewById<Button>(R.id.map_search_end)
            val clear = layout.findViewById<Button>(R.id.map_search_clear)
            val cancel = layout.findViewById<Button>(R.id.map_search_cancel)
            val searchBtn = layout.findViewById<Button>(R.id.map_search)


            // The county selector is hidden when the feed has no primary filters.
            if (mapFeed.parsedFilters.isNullOrEmpty()) {
                countyContainer.visibility = View.GONE
            }
            var showSecondarySelect = false
            // Holds the "a checked primary filter has secondary filters" flag. The spinner
            // listener recomputes it whenever it runs; the initial pass here decides the city
            // container's starting visibility.
            val secondaryBoolHolder = BooleanArray(1)
            mapFeed.parsedFilters?.forEach { filter ->
                if (filter.isChecked && filter.secondaryFilters != null) {
                    showSecondarySelect = true
                    secondaryBoolHolder[0] = true
                }
            }
            cityContainer.visibility = if (showSecondarySelect) View.VISIBLE else View.GONE

            if (mapFeed.parsedTags.isNullOrEmpty()) {
                tagsContainer.visibility = View.GONE
            }

            if(!useDateFiltering){
                datesContainer.visibility = View.GONE
            }

            search.text = mapFeed.searchText
            search.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit is stored immediately, so the typed text survives Cancel and is
                    // what Search matches against.
                    mapFeed.searchText = s.toString()
                }
            })

            // One factory produces the county, type and tag adapters over the feed's own filter
            // objects. Its listener rebuilds the city spinner from mapFeed.getSecondaryFilters()
            // and shows the city container only while a checked primary filter has secondary
            // filters.
            val spinnerAdapter = MapFilterSpinnerFactory(mAct)
                    .setLayoutId(R.layout.check_spinner_item)
                    .setFilters(mapFeed.parsedFilters)
                    .setTypes(mapFeed.pinTypes)
                    .setTags(mapFeed.parsedTags)
                    .setListener {
                        citySelect.adapter = MapFilterSpinnerFactory(mAct).setLayoutId(R.layout.check_spinner_item)
                                .setFilters(mapFeed.getSecondaryFilters())
                                .generateFilter()
                        secondaryBoolHolder[0] = false
                        mapFeed.parsedFilters?.forEach { filter ->
                            if (filter.isChecked && filter.secondaryFilters != null) {
                                secondaryBoolHolder[0] = true
                            }
                        }
                        if (!secondaryBoolHolder[0]) {
                            cityContainer.visibility = View.GONE
                        } else {
                            cityContainer.visibility = View.VISIBLE
                        }
                    }
            countySelect.adapter = spinnerAdapter.generateFilter()
            typeSelect.adapter = spinnerAdapter.generateType()
            tagSelect.adapter = spinnerAdapter.generateTag()

            favorites.isChecked = mapFeed.searchFavoritesOnly
            // The toggle writes straight to the feed; pinDoesMatchSearchParameters reads it from
            // there.
            favorites.setOnCheckedChangeListener { buttonView, isChecked -> mapFeed.searchFavoritesOnly = isChecked }

            var startFormatter: DateTimeFormatter? = null
            var endFormatter: DateTimeFormatter? = null

            // minDate is read as epoch seconds held in a Double. When it is null or false, the
            // start button keeps its layout text.
            if(mapFeed.minDate != null && mapFeed.minDate != false){
                startFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault())
                // Seconds are converted to a local calendar date. For example, 86400.0 becomes
                // 01/02/1970 in a zone at UTC+0.
                start.text = OffsetDateTime.ofInstant(Instant.ofEpochSecond((mapFeed.minDate as Double).toLong()), ZoneId.systemDefault()).format(startFormatter)
            }

            if(mapFeed.maxDate != null && mapFeed.maxDate != false){
                endFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.getDefault())
                end.text = OffsetDateTime.ofInstant(Instant.ofEpochSecond((mapFeed.maxDate as Double).toLong()), ZoneId.systemDefault()).format(endFormatter)
            }

            start.setOnClickListener {
                val c = Calendar.getInstance()
                // The picker opens on minDate when it is a Double, otherwise on today. That same
                // instant also becomes the earliest date the picker allows.
                if(mapFeed.minDate != null && mapFeed.minDate is Double){
                    c.timeInMillis = ((mapFeed.minDate as Double).toLong() * 1000)
                }
                val dialog = DatePickerDialog(mAct!!, R.style.DatePickerDialog, { datePicker, year, month, dayOfMonth ->
                    val selectedDateCal = Calendar.getInstance()
                    selectedDateCal.set(year, month, dayOfMonth)
                    // Only year, month and day are set on a calendar created now, so the stored
                    // epoch seconds keep the current time of day.
                    mapFeed.userStartDate = selectedDateCal.timeInMillis / 1000
                    start.text = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(selectedDateCal.time)
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                dialog.datePicker.minDate = c.timeInMillis
                dialog.show()
            }

            end.setOnClickListener {
                val c = Calendar.getInstance()
                // The end picker mirrors the start picker: it opens on maxDate when present and
                // allows no later date.
                if(mapFeed.maxDate != null && mapFeed.maxDate is Double){
                    c.timeInMillis = ((mapFeed.maxDate as Double).toLong() * 1000)
                }
                val dialog = DatePickerDialog(mAct!!, R.style.DatePickerDialog, { datePicker, year, month, dayOfMonth ->
                    val selectedDateCal = Calendar.getInstance()
                    selectedDateCal.set(year, month, dayOfMonth)
                    mapFeed.userEndDate = selectedDateCal.timeInMillis / 1000
                    end.text = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(selectedDateCal.time)
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
                dialog.datePicker.maxDate = c.timeInMillis
                dialog.show()
            }


            // Clear resets every selection held on the feed, restores the full list, and then
            // reopens the dialog so that a fresh dialog shows the reset state.
            clear.setOnClickListener {
                mapFeed.isFiltering = false // Not filtering anymore
                search.text = ""          // Reset our search text
                mapFeed.searchText = ""
                mapFeed.parsedFilters?.forEach { filter ->            // Reset our main filters
                    filter.isChecked = false
                    filter.secondaryFilters?.forEach { filter2 ->  // Reset our secondary filters
                        filter2.isChecked = false
                    }
                }
                mapFeed.pinTypes?.values?.forEach { type ->           // Reset our pin types
                    type.isChecked = false
                }
                mapFeed.parsedTags?.forEach { tag ->           // Reset our tags
                    tag.isChecked = false
                }
                mapFeed.searchFavoritesOnly = false              // Reset our favorites
                // User dates fall back to the feed's min/max seconds when those are numbers, and
                // to 0 when they are Boolean or null. With nonzero bounds, date matching then uses
                // the whole feed range.
                if(mapFeed.minDate is Boolean) {
                    mapFeed.userStartDate = 0
                } else {
                    mapFeed.userStartDate = if(mapFeed.minDate != null) (mapFeed.minDate as Double).toLong() else 0
                }

                if(mapFeed.maxDate is Boolean) {
                    mapFeed.userEndDate = 0
                } else {
                    mapFeed.userEndDate = if(mapFeed.maxDate != null) (mapFeed.maxDate as Double).toLong() else 0
                }

                setupRecyclerViewWithPins(mapPins)
                OCVDialog.dismiss()
                // Simulates a tap on the search icon, which inflates a new dialog from the reset
                // state.
                searchIcon.callOnClick()
            }

            cancel.setOnClickListener { v ->
                setupRecyclerViewWithPins(mapPins)     // Resets the pins to the unmodified list.
                // Cancel shows all pins and leaves search mode, but the checked selections stay on
                // the feed for the next opening.
                mapFeed.isFiltering = false
                OCVDialog.dismiss()
            }
            searchBtn.setOnClickListener { v ->
                mAct!!.startLoading()
                mapFeed.isFiltering = true
                // A new list replaces the previous results rather than adding to them.
                mapFeed.filteredPins = ArrayList()
                val tags: MutableList<String?> = ArrayList()
                val types: MutableList<String> = ArrayList()
                val filters: MutableList<String> = ArrayList()
                val filters2: MutableList<String> = ArrayList()
                mapFeed.parsedTags?.forEach { tagObj ->
                    if (tagObj.isChecked)
                        tags.add(tagObj.value)
                }
                mapFeed.pinTypes?.values?.forEach { typeObj ->
                    if (typeObj.isChecked)
                        types.add(typeObj.title!!)
                }
                // Secondary (city) values are collected only under checked primary filters. A
                // checked city whose county is unchecked is ignored.
                mapFeed.parsedFilters?.forEach { countyObj ->
                    if (countyObj.isChecked) {
                        filters.add(countyObj.value)
                        countyObj.secondaryFilters?.forEach { cityObj ->
                            if (cityObj.isChecked)
                                filters2.add(cityObj.value)
                        }
                    }
                }

                // Matching always scans the unfiltered pins, so a new search never depends on the
                // previous results.
                for (point in mapPins) {
                    if (pinDoesMatchSearchParameters(point, mapFeed.searchText, tags, types, filters, filters2)) {
                        mapFeed.filteredPins.add(point)
                    }
                }
                OCVDialog.dismiss()

                setupRecyclerViewWithPins(mapFeed.filteredPins)
                mAct!!.stopLoading()
            }

            OCVDialog.createDialog(mAct, "Search & Filter", layout)
        }

        // Builds a dialog listing every pin type with its marker. It requires mapFeed.pinTypes to
        // be non-null.
        zoomIcon.setOnClickListener {
            val layout1 = LayoutInflater.from(mAct).inflate(R.layout.dialog_layout_map_legend, null, false) as RecyclerView
            layout1.layoutManager = LinearLayoutManager(mAct)
            // The adapter attaches itself to the legend list
            object : BaseAdapter<LegendViewHolder, PinType>(mAct, layout1, Vector(mapFeed.pinTypes!!.values), R.layout.map_legend_item) {
                override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): LegendViewHolder {
                    return LegendViewHolder(getView(parent))
                }

                override fun onBind(holder: LegendViewHolder, item: PinType, position: Int) {
                    holder.icon.setImageBitmap(item.getMarker(mAct.resources))
                    holder.name.text = item.title
                }
            }
            OCVDialog.createDialog(mAct, "Legend", layout1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the list on resume using the same rule as setUserVisibleHint.
        if(!mapFeed.isFiltering){
            setupRecyclerViewWithPins(mapPins)
        } else {
            setupRecyclerViewWithPins(mapFeed.filteredPins)
        }
    }

    private inner class MapListViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var title: TextView
        lateinit var address: TextView
        lateinit var image: ImageView

        /**
         * Binds the title, address and pin icon views used by MapAdapter.onBind.
         */
        override fun bindViews() {
            title = itemView.findViewById(R.id.map_list_item_title)
            address = itemView.findViewById(R.id.map_list_item_addr)
            image = itemView.findViewById(R.id.map_list_item_pin)
        }
    }

    private fun pinDoesMatchSearchParameters(pin: MapPoint, searchText: String, tags: List<String?>,
                                             pinTypes: List<String>, primaryFilters: List<String>, secondaryFilters: List<String>): Boolean{
        // The favorites-only check runs first and excludes unfavorited pins before any other test.
        // All remaining criteria must hold, and an empty selection list means that criterion is
        // not applied.
        if(mapFeed.searchFavoritesOnly && !pin.favorited)
            return false

        return if (pinDoesMatchSearchText(pin, searchText) &&
                pinDoesMatchTags(pin, tags) &&
                pinDoesMatchTypes(pin, pinTypes) &&
                pinDoesMatchFilters(pin, primaryFilters, secondaryFilters)
                && pinDoesMatchDateRange(pin))
            true else false

    }

    private fun pinDoesMatchSearchText(pin: MapPoint, searchText: String): Boolean {
        // Empty text matches everything.
        if(searchText.isEmpty())
            return true

        // Each field is checked case-insensitively as a substring, and null fields are skipped.
        // For example, "park" matches a title of "Central Park".
        if(pin.title.contains(searchText, true))
            return true

        if(pin.subtitle?.contains(searchText, true) == true)
            return true

        if(pin.address?.contains(searchText, true) == true)
            return true

        if(pin.description?.contains(searchText, true) == true)
            return true

        return false
    }

    private fun pinDoesMatchTags(pin: MapPoint, tags: List<String?>): Boolean {
        if(tags.isEmpty())
            return true
        // Because forEach is inline, this return exits the whole function: one shared tag is
        // enough. A pin with null tags fails whenever any tag is selected.
        pin.tags?.forEach { ptag -> if(tags.contains(ptag)) return true}

        return false
    }

    private fun pinDoesMatchTypes(pin: MapPoint, pinTypes: List<String>): Boolean {
        if(pinTypes.isEmpty())
            return true

        // Exact title match against pinType. A null pinType fails unless no types are selected.
        return pinTypes.contains(pin.pinType)
    }

    private fun pinDoesMatchFilters(pin: MapPoint, primaryFilters: List<String>, secondaryFilters: List<String>): Boolean {
        // Primary and secondary are checked independently. With primaries [A] and secondaries [X],
        // a pin needs filterPrimary A and filterSecondary X.
        val matchPrimary = primaryFilters.isEmpty() || (primaryFilters.contains(pin.filterPrimary))
        val matchSecondary = secondaryFilters.isEmpty() || (secondaryFilters.contains(pin.filterSecondary))

        return matchPrimary && matchSecondary
    }

    /**
     * Date rules apply only when useDateFiltering is set.
     */
    private fun pinDoesMatchDateRange(pin: MapPoint): Boolean {
        if(!useDateFiltering)
            return true

        val startDate = pin.startDate
        val endDate = pin.endDate

        // While date filtering is on, a pin missing either date is excluded even if no user range
        // is set.
        if(startDate == null || endDate == null)
            return false

        if (mapFeed.userStartDate == 0L || mapFeed.userEndDate == 0L)
            // With either user date at 0, every pin that has both dates passes.
            return true

        // The pin's range must lie inside the user's range. With a user range of 100..200, a pin
        // spanning 120..180 passes and one spanning 90..180 fails.
        return startDate >= mapFeed.userStartDate && endDate <= mapFeed.userEndDate
    }

    companion object {
        /**
         * Attaches the coordinator activity and stores the arguments under "args" before the
         * fragment is shown.
         */
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = MapListFragment2()
            fragment.setCoordinatorAct(activity)
            val b = Bundle()
            b.putSerializable("args", args)
            fragment.setArguments(b)
            return fragment
        }
    }

    /**
     * Constructing this adapter attaches it to the given RecyclerView, the same way the legend
     * adapter does.
     */
    private inner class MapAdapter(context: Context, recyclerView: RecyclerView, items: Vector<MapPoint>, layoutId: Int) : BaseAdapter<MapListViewHolder, MapPoint>(context, recyclerView, items, layoutId) {
        override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): MapListViewHolder {
            return MapListViewHolder(getView(parent))
        }

        override fun onBind(holder: MapListViewHolder, item: MapPoint, position: Int) {
            holder.title.text = item.title
            // Visibility is set on every bind because recycled holders may still be GONE from an
            // earlier row without an address.
            holder.address.visibility = View.VISIBLE

            if(item.address.isNullOrBlank()){
                holder.address.visibility = View.GONE
            }

            holder.address.text = item.address

            // The marker comes from the feed's PinType for this pin, so pinType must be non-null
            // here.
            holder.image.setImageBitmap(mapFeed.getPinType(item.pinType!!).getMarker(mAct.resources))
            holder.itemView.setOnClickListener {
                var isFeature = false
                // The pin's extra is serialized and parsed into a JSONObject, then turned back
                // into a string for parseMapExtra. Any parse failure routes the tap to the detail
                // view instead.
                var featureId: String? = "page"
                try {
                    val objStr = item.extra.toString()
                    val objJson = JSONObject(objStr)
                    val json = objJson.toString()
                    val extra = parseMapExtra(json)

                    featureId = extra?.featureID

                    isFeature = featureId != null

                    if(!isFeature)
                        featureId = ""
                } catch (e: Exception) {
                    isFeature = false
                }

                if(isFeature){
                    // The activity is treated as a ManifestActivity. An unknown featureId or a
                    // missing manifest makes the tap do nothing.
                    val manifest = (mAct as ManifestActivity).manifest

                    if(manifest != null && manifest.features != null){
                        val feature = manifest.features!![featureId]

                        if(feature != null) {
                            ManifestActionRunner.getInstance(mAct).runFeature(manifest, feature)
                        }
                    }

                } else {
                    val coordinator = mAct.fragmentCoordinator
                    // The detail fragment receives the pin, the feed, and this fragment's
                    // detail-button and form settings.
                    val args = OCVArgs(Pair("item", item), Pair("map", mapFeed), Pair("detailButton", arguments["detailButton"]),
                            Pair("detailButtons", arguments["detailButtons"]), Pair("formDetailID", arguments["formDetailID"]))
                    coordinator.newFragment(MapDetailViewFragment2.newInstance(args, mAct))
                }
            }
        }
    }

    /**
     * Setups our recycler view with a map adapter, and sets it to the list of MapPoint passed in.
     * @param pins The pins to List.
     */
    private fun setupRecyclerViewWithPins(pins: List<MapPoint>) {
        // Each call builds a new layout manager and adapter from a copy of pins. If any step
        // throws, the list stays as it was.
        try {
            val recyclerView = findViewById<RecyclerView>(R.id.map_list)
            recyclerView.layoutManager = LinearLayoutManager(mAct)
            MapAdapter(mAct, recyclerView, Vector(pins), R.layout.map_item_v2)
        } catch (e: Exception) {

        }
    }

    /**
     * Row holder for the legend dialog; it is filled in the legend adapter's onBind.
     */
    inner class LegendViewHolder(itemView: View) : BaseViewHolder(itemView) {
        lateinit var icon: ImageView
        lateinit var name: TextView

        override fun bindViews() {
            icon = itemView.findViewById(R.id.legend_pin_icon)
            name = itemView.findViewById(R.id.legend_pin_name)
        }
    }

    /**
     * Clicks are handled by the listeners set in onViewInflated and MapAdapter, so this override
     * does nothing.
     */
    override fun onClick(v: View) {
    }
}
