/*
 * Loads a calendar feed, turns it into a date-grouped list with a day header row before each
 * date's events, and shows it in a RecyclerView with sticky headers and a text filter.
 * onViewInflated sets up the search bar and calls parseFeed. parseFeed fetches JSON, and its
 * callback runs getCalenderFeed and then postProcess on the UI thread. postProcess fills items,
 * and bind builds EventAdapter from items and scrolls to the event nearest the current time.
 * EventAdapter picks a header or event row per position and reads subtypes, so "noTimes" switches
 * event rows to date ranges without times.
 */
package com.norvario.core.features.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.recycler.BaseAdapter
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.error.OCVLog
import com.norvario.core.models.OCVCalendarItem
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Type
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import java.util.Vector

class CalendarFragment : OCVFragment() {
    /**
     * Flattened rows, both headers and events, in display order. It is set only by postProcess and
     * stays null until a feed parses, so bind does nothing before then.
     */
    var items: Vector<OCVCalendarItem>? = null
    var calendarList: RecyclerView? = null
    private var subtypes: ArrayList<String>? = null
    val emptyDataTitle: TextView by lazy { findViewById(R.id.no_entries) }

    override fun onViewInflated() {
        // Optional flags from the arguments. The adapter only checks them for "noTimes".
        subtypes = arguments.get("subtypes") as ArrayList<String>?
        val searchBar: LinearLayout = findViewById(R.id.searchBar)
        val icon = searchBar.findViewById<View>(R.id.searchIcon) as MaterialIconView
        icon.setIcon(MaterialDrawableBuilder.IconValue.TABLE_SEARCH)
        searchBar.setBackgroundColor(mAct.navBarColor)
        calendarList = findViewById(R.id.calendar_list)
        parseFeed()
    }

    fun parseFeed() {
        mAct.startLoading()
        // The loading indicator started above is stopped in bind, which runs after every
        // successful response, even when parsing fails.
        mAct.apiCoordinator.GET(arguments.get("feed") as String, object: ReturnDelegate<String> {
            override fun receive(value: String) {
                mAct.runOnUiThread {
                    try {
                        // A null parse result makes parsedItems!! throw below, so a null feed goes
                        // to the catch branch like malformed JSON.
                        val parsedItems = getCalenderFeed(value)
                        postProcess(parsedItems)
                        // A custom empty message is used only when the argument is present and not
                        // blank. Otherwise the default text is set, and bind decides whether the
                        // empty view is shown.
                        if (parsedItems!!.isEmpty() && arguments.get("emptyDataTitle") != null && arguments.get("emptyDataTitle") != "") {
                            emptyDataTitle.text = HtmlCompat.fromHtml(arguments.get("emptyDataTitle") as String, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            calendarList!!.visibility = View.GONE
                            emptyDataTitle.visibility = View.VISIBLE
                        }
                        else
                            emptyDataTitle.text = "No calendar events to show"
                    }
                    catch (e: Exception) {
                        // Inside this object, error resolves to the delegate's own error method
                        // below, so a parse failure pops the fragment and shows the toast.
                        error("Parsing failed")
                    }
                    bind()
                }
            }

            override fun error(error: String) {
                mAct.fragmentCoordinator.popBackStack(this@CalendarFragment)
                mAct.displayToast("There was an error getting the content. Check your internet connection and make sure your app is up-to-date.")
            }
            }, null, ArrayList(), "")
    }

    fun bind() {
        mAct.stopLoading()
        val search = findViewById<EditText>(R.id.search)
        // Skips setup when the views are missing or items was never filled, for example after a
        // failed parse.
        if (calendarList != null && items != null) {
            val adapter = EventAdapter(mAct, calendarList!!, items!!, -1)
            val sectionHeaderItemDecoration =
                StickyLayoutManager(context, adapter)
            calendarList!!.adapter = adapter
            calendarList!!.layoutManager = sectionHeaderItemDecoration
            search.addTextChangedListener(CalendarFragmentBindClosure(adapter))
            if (items?.isNotEmpty()!!){
                // Scrolls by index in the flattened list, header rows included, so the target
                // event lands at its own row.
                calendarList!!.scrollToPosition(items?.indexOf(getEventClosestToToday())!!)
            }
            else {
                calendarList!!.visibility = View.GONE
                emptyDataTitle.visibility = View.VISIBLE
            }
        }
    }

    private fun getEventClosestToToday(): OCVCalendarItem {
        // Needs at least one row, and bind only calls this when items is not empty. The scan keeps
        // the first row whose distance from now is strictly smallest.
        var closest: OCVCalendarItem = items!![0]
        for(item in items!!) {
            // An undated candidate is always replaced; undated items never win against a dated one
            if(closest.startDateRaw == null || (item.startDateRaw != null && isEventDateCloser(item, closest))) {
                closest = item
            }
        }
        return closest
    }

    private fun isEventDateCloser(item: OCVCalendarItem, closest: OCVCalendarItem): Boolean {
        // Seconds, matching startDateRaw, which postProcess treats as epoch seconds. For example,
        // with now = 1000, an item at 1300 (distance 300) beats a candidate at 500 (distance 500).
        val currentTime: Long = System.currentTimeMillis() / 1000
        return Math.abs(item.startDateRaw!! - currentTime) < Math.abs(closest.startDateRaw!! - currentTime)
    }

    @Throws(IOException::class)
    fun getCalenderFeed(json: String): List<OCVCalendarItem>? {
        // Builds the List<OCVCalendarItem> type that Moshi needs, since the generic parameter is
        // erased at runtime.
        val type: Type = Types.newParameterizedType(MutableList::class.java, OCVCalendarItem::class.java)
        // KotlinJsonAdapterFactory lets Moshi fill Kotlin classes by reflection. A new Moshi
        // instance is built on each call.
        val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<List<OCVCalendarItem>> = moshi.adapter(type)
        return jsonAdapter.fromJson(json)
    }

    fun postProcess(parsedItems: List<OCVCalendarItem>?) {
        if(parsedItems == null)
            return
        for (item in parsedItems) {
            // Converts epoch seconds to the device's default zone. Every date shown or grouped
            // later comes from these fields, and raw nulls stay null.
            item.startDateProcessed = item.startDateRaw?.let { OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault()) }
            item.endDateProcessed = item.endDateRaw?.let { OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault()) }
        }
        val polishedItems: MutableList<OCVCalendarItem> = ArrayList()
        // The header pass below requires this order, since it only compares each item's date with
        // the one just before it.
        val sortedItems = parsedItems.sortedWith(CalendarFragmentPostProcessInlinedSortedByClosure())
        var prevIso: String? = null
        // Insert a day header before the first event of each date
        sortedItems.forEachIndexed {i, item ->
            val df: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMMM dd", Locale.getDefault())
            val df2: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
            val iso: String? = item.startDateProcessed?.format(df2)
            // A header starts each new date. For undated items, iso is null and no header is
            // added, because the add sits inside the startDateProcessed let.
            if (i == 0 || iso != prevIso) {
                val toAdd = OCVCalendarItem()
                toAdd.isHeader = true
                item.startDateProcessed?.let {
                    toAdd.title = it.format(df)
                    polishedItems.add(toAdd)
                }
            }
            polishedItems.add(item)
            prevIso = iso
        }
        // Replaces the whole list, so each feed load rebuilds the rows from scratch.
        this.items = Vector(polishedItems)
    }

    public override fun onClick(v: View) {
    }

    public override fun setLayoutID() {
        layoutID = R.layout.calendar_frag
    }

    companion object {
        fun newInstance(args: OCVArgs?, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = CalendarFragment()
            // Gives the fragment its coordinator before any arguments are attached.
            fragment.coordinatorAct = activity
            val bundle = Bundle()
            // All options travel as one serializable OCVArgs under the "args" key.
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    internal open class EventHolder(itemView: View?) : BaseViewHolder(itemView) {
        open var title: TextView? = null
        var dateTime: AppCompatTextView? = null
        var type: View? = null
        override fun bindViews() {
            title = itemView.findViewById(R.id.event_title)
            // Errors from these lookups are swallowed, so a layout without these views leaves the
            // fields null.
            try {
                dateTime = itemView.findViewById(R.id.event_time)
                type = itemView.findViewById(R.id.event_type_bg)
            } catch (e: Exception) {}
        }
    }

    private class HeaderHolder(itemView: View) : EventHolder(itemView) {
        /**
         * Header rows keep their title in a separate view. This override points title at
         * header_title_tv, so onBind can use the same property for both row kinds.
         */
        override var title: TextView? = null
        init {
            title = itemView.findViewById(R.id.header_title_tv)
        }
    }

    internal inner class EventAdapter(context: Context?, recyclerView: RecyclerView, items: Vector<OCVCalendarItem>, layoutId: Int) : BaseAdapter<EventHolder, OCVCalendarItem>(context, recyclerView, items, layoutId), StickyHeaderHandler {
        override fun getItemViewType(position: Int): Int {
            // 1 marks a header row and 0 an event row. instantiateViewHolder relies on these two
            // values.
            return if (items[position]!!.isHeader) 1 else 0
        }

        override fun instantiateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
            val holder: EventHolder
            if (viewType == 0) {
                // Inflates from the activity context, not the context passed to the adapter.
                val view = LayoutInflater.from(mAct).inflate(R.layout.calendar_item, parent, false)
                holder = EventHolder(view)
            }
            else {
                val view: View = LayoutInflater.from(mAct).inflate(R.layout.section_header, parent, false)
                holder = HeaderHolder(view)
            }
            return holder
        }

        /**
         * Matches without regard to case on title, description, address, or the start month's name
         * in the device locale. For example, a filter of "mar" matches any event that starts in
         * March.
         */
        override fun inFilter(item: OCVCalendarItem, filter: String): Boolean {
            val monthFormatter = DateTimeFormatter.ofPattern("MMMM", Locale.getDefault())
            val month = item.startDateProcessed?.format(monthFormatter)
            if(item.title != null && item.title!!.lowercase(Locale.ENGLISH).contains(filter.lowercase(Locale.ENGLISH)))
                return true
            if(item.description != null && item.description!!.lowercase(Locale.ENGLISH).contains(filter.lowercase(Locale.ENGLISH)))
                return true
            // Address is read with no null check, unlike title and description.
            if(item.address.lowercase(Locale.ENGLISH).contains(filter.lowercase(Locale.ENGLISH)))
                return true
            if((month?.lowercase(Locale.ENGLISH)?.contains(filter.lowercase(Locale.ENGLISH))) == true)
                return true
            return false
        }

        override fun onBind(vh: EventHolder?, event: OCVCalendarItem, position: Int) {
            val tf = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
            val tf2 = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
            val df2 = DateTimeFormatter.ofPattern("MMM dd")
            // With "noTimes", df gives a bare "MMM dd". Otherwise a leading ", " lets it be
            // appended after the time range.
            val df = if(subtypes != null && subtypes!!.contains("noTimes")) DateTimeFormatter.ofPattern("MMM dd", Locale.US) else DateTimeFormatter.ofPattern(", MMM dd", Locale.US)
            if (event.isHeader) {
                val color: Int = mAct.appColor
                if(mAct.isLightColor(color))
                    (vh as HeaderHolder).title!!.setTextColor(Color.DKGRAY)
                else
                    (vh as HeaderHolder).title!!.setTextColor(color)
                (vh as HeaderHolder).title!!.text = event.title
            }
            else {
                // Opens the detail screen for this event and passes subtypes along. The ad feed is
                // forwarded only when extend is true.
                vh!!.itemView.setOnClickListener { mAct.fragmentCoordinator.newFragment(CalendarDetailFragment.newInstance(OCVArgs(SerialPair("title", "Calendar Event"), SerialPair("item", event), SerialPair("subtypes", subtypes), SerialPair("adFeed", if(extend) arguments.get("adFeed") as Serializable? else null), SerialPair("extend", extend)), mAct)) }
                var dateTimeString = ""
                // Short, non-daylight name of the default zone, shown after the end time.
                val timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
                if(event.startDateProcessed == null) {
                    // an event with no start date shows no date line
                } else if(subtypes != null && subtypes!!.contains("noTimes")) {
                    // Same calendar day gives just "MMM dd". Same month gives "MMM dd - dd".
                    // Otherwise it gives "MMM dd - MMM dd". Every branch needs an end date, so an
                    // event without one shows an empty line.
                    if(event.startDateProcessed!!.format(df2) == event.endDateProcessed?.format(df2))
                        event.endDateProcessed?.let { dateTimeString += it.format(df) }
                    else if(event.startDateProcessed!!.month == event.endDateProcessed?.month) {
                        val df3 = DateTimeFormatter.ofPattern("dd")
                        event.endDateProcessed?.let { dateTimeString += event.startDateProcessed!!.format(df2) + " - " + it.format(df3) }
                    } else
                        event.endDateProcessed?.let { dateTimeString += event.startDateProcessed!!.format(df2) + " - " + it.format(df) }
                } else {
                    // A timed event reads like "9:00 AM - 5:00 PM (<zone>), Mar 05". Without an
                    // end date, only the start time is shown.
                    dateTimeString += event.startDateProcessed!!.format(tf)
                    event.endDateProcessed?.let { dateTimeString += " - " + it.format(tf2) + " (" + timezone + ")" + it.format(df) }
                }
                vh.dateTime!!.text = dateTimeString
                vh.title!!.text = event.title
                try {
                    val shapeDrawable = vh.type!!.background
                    // Tints the type marker with SRC_ATOP, keeping its shape and replacing its
                    // color. An unknown or missing category falls back to white.
                    shapeDrawable.setColorFilter(when (event.type?.category) {
                        "blue" -> Color.parseColor("#41788C")
                        "gray" -> Color.parseColor("#8D9F9B")
                        "green" -> Color.parseColor("#62BB35")
                        "orange" -> Color.parseColor("#FDAE33")
                        "pink" -> Color.parseColor("#EA4E9D")
                        "purple" -> Color.parseColor("#7F007F")
                        "red" -> Color.parseColor("#E8384F")
                        "yellow" -> Color.parseColor("#EECC16")
                        "black" -> Color.BLACK
                        "brown" -> Color.parseColor("#8B4513")
                        "white" -> Color.WHITE
                        else -> Color.WHITE
                    }, PorterDuff.Mode.SRC_ATOP)
                    vh.type!!.background = shapeDrawable
                } catch (e: Exception) {
                    // Only logs, so a row without a type marker still shows its text.
                    OCVLog.d("OCV - Calendar Bind Error", "Could not buildLayout type color")
                }
            }
        }

        /**
         * Gives StickyLayoutManager the current rows to check for header rows.
         */
        override fun getAdapterData(): List<*> = items

        override fun onBindViewHolder(holder: EventHolder, position: Int) {
            // Before the base bind runs, this tells RecyclerView not to put this holder in its
            // pool for reuse at another position.
            holder.setIsRecyclable(false)
            super.onBindViewHolder(holder, position)
        }
    }
}
