/*
 * Shows a calendar widget with two cards, one for an event today and one for the next event, built
 * from a JSON payload in the fragment arguments. onViewInflated decodes the payload, copies any
 * translated field values onto it by reflection, binds the views in initializer and then calls
 * parseMe. parseMe fetches the feed URL, parses the events with getCalendarUrl and passes them to
 * updateTheUI, which ranks them with getEventClosestToToday and formats times with
 * formatTheDateTime. Parsed items and the URL are cached so a later null response can still draw
 * the cards. Tapping the widget opens the full calendar, and the widget reloads when that screen
 * is popped.
 */
package com.norvario.core.widget.views

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.features.calendar.CalendarFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.OCVCalendarItem
import com.norvario.core.models.WidgetPayload
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.norvario.core.widget.models.CalendarWidgetFeed
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarWidget: OCVFragment() {

    private val TAG = "CalendarWidget - "

    private var mainLayout: LinearLayout? = null
    /**
     * These maps stay null until initializer runs, so the safe calls in updateTheUI do nothing
     * before then.
     */
    private var cardViews: MutableMap<String, CardView>? = null
    private var cardViewLinearLayouts: MutableMap<String, LinearLayout>? = null
    private var textViews: MutableMap<String, TextView>? = null


    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // Stores the args under "args" and attaches the coordinator activity before the
            // fragment is handed to the coordinator.
            val fragment = CalendarWidget()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onClick(v: View?) {
    }

    override fun setLayoutID() {
        layoutID = R.layout.calendar_widget_layout
    }

    override fun onViewInflated() {

        // Without arguments nothing is bound or fetched, so the layout keeps its inflated
        // defaults.
        val bundle = this.arguments ?: return

        // The arguments must hold a String under "payload", or this cast throws.
        val payloadAsJSON = bundle.get("payload") as String
        val act = mAct as ManifestActivity

        // The feed is decoded as CalendarWidgetFeed and then viewed as WidgetPayload so the
        // translation step can use translationObject; `!!` throws if the JSON is the literal null.
        var payload = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(CalendarWidgetFeed::class.java).fromJson(payloadAsJSON)!! as WidgetPayload

        if(act.languageCode != "en") {
            if (!payload.translationObject.isNullOrEmpty() && payload.translationObject!!.containsKey(act.languageCode)) {

                try {
                    payload.translationObject?.get(act.languageCode)?.let { translation ->
                        val clazz = translation.javaClass

                        // Each declared field of the translation object that is non-null and not
                        // an empty string is copied onto the payload under the same field, except
                        // "translation". The fields belong to the translation's class, so set
                        // throws if the payload is not an instance of it; the catch only logs, and
                        // fields copied before the failure stay changed.
                        clazz.declaredFields.forEach {
                            it.isAccessible = true
                            val fieldValue = it.get(translation)
                            if (fieldValue != null && it.name != "translation" && !(fieldValue is String && fieldValue == "")) {
                                it.set(payload, fieldValue)
                            }
                        }
                    }
                } catch (ex: Exception) {
                    Log.e("Translation", ex.message ?: "Error with translating features")

                }
            }
        }

        val feed = payload as CalendarWidgetFeed
        // Views must be bound before parseMe, because updateTheUI writes only through the maps
        // filled here.
        this.initializer()

        // With no URL nothing is fetched and the cards keep their layout text.
        if(!feed.url.isNullOrEmpty())
            this.parseMe(feed)
        else {
            Log.d(TAG, "onViewInflated: feed.url is null/empty")
        }


    }
    /**
     * Works on a copy so the caller's list is untouched. It picks the closest event, removes it,
     * then picks the closest of the rest. With events today at 09:00 and tomorrow at 10:00, the
     * left card gets today's event and the right card gets tomorrow's.
     */
    private fun updateTheUI(items: List<OCVCalendarItem>, url: String){
        var itemsCopy: ArrayList<OCVCalendarItem> = ArrayList()
        itemsCopy.addAll(items)

        var firstItem: OCVCalendarItem? = getEventClosestToToday(itemsCopy)

        itemsCopy.remove(firstItem)
        var secondItem: OCVCalendarItem? = getEventClosestToToday(itemsCopy)
        itemsCopy.clear()
        var viewToEliminate:String? = null

        // Raw dates are Unix seconds, so they are multiplied by 1000 to get milliseconds. The
        // first item's start must be non-null, or this throws.
        val startDate = Date((firstItem!!.startDateRaw!! * 1000))
        // A missing end falls back to the start, which makes the event instantaneous.
        val endDate = Date(((firstItem.endDateRaw ?: firstItem.startDateRaw!!) * 1000))

        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

        //updateUI for left event
        textViews?.get("leftTitle")?.text = "Today"
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        val currentDate = sdf.format(Calendar.getInstance().time)

        // Days are compared as local yyyyMMdd strings. If the closest event is not today, the left
        // card is hidden and the same event goes to the right card.
        if (currentDate != simpleDateFormat.format(startDate)){
            viewToEliminate = "left"
            cardViews?.get("left")?.visibility = View.GONE
        }else {
            if (startDate > endDate) {
                textViews?.get("leftDate")?.text = "Error:"
                textViews?.get("leftDescription")?.text = "Dates are wrong"
            } else {
                textViews?.get("leftDate")?.text = formatTheDateTime(firstItem)
                    ?: "Dates are wrong"
                textViews?.get("leftDescription")?.text = firstItem.title
            }
            // The left card shows today's event, so the right card moves on to the next one
            firstItem = secondItem
        }

        // Null when the list had only one event and the left card already used it.
        if (firstItem == null){
            cardViews?.get("right")?.visibility = View.GONE
        } else {
            textViews?.get("rightTitle")?.text = "Next Event"
            val eventStartDate = Date((firstItem.startDateRaw!! * 1000))
            val eventEndDate = Date(((firstItem.endDateRaw ?: firstItem.startDateRaw!!) * 1000))

            // If the right event has already started, it is hidden while the left card shows, or
            // replaced by "No Upcoming Events" when the left card is gone. For example, when every
            // event lies in the past, the latest one is picked, it is not today, and the right
            // card reads "No Upcoming Events".
            if (eventStartDate.time < Calendar.getInstance().timeInMillis) {
                if (viewToEliminate == null){
                    cardViews?.get("right")?.visibility = View.GONE
                } else {
                    textViews?.get("rightDate")?.text = ""
                    textViews?.get("rightDescription")?.text = "No Upcoming Events"
                }
            } else {
                if (eventStartDate > eventEndDate) {
                    textViews?.get("rightDate")?.text = "Error:"
                    textViews?.get("rightDescription")?.text = "Dates are wrong"
                } else {
                    textViews?.get("rightDate")?.text = formatTheDateTime(firstItem)
                    textViews?.get("rightDescription")?.text = firstItem.title
                }
            }
        }

        // Each call replaces the listener, so the latest URL is the one opened.
        mainLayout?.setOnClickListener {
            val args = OCVArgs(SerialPair("title", "Calendar"), SerialPair("toolbar", true), SerialPair("feed", url))
            val fragment: BaseFragment = CalendarFragment.newInstance(args, mAct)
            // The popped listener is registered before the fragment is pushed, so returning from
            // the calendar runs onViewInflated again and refetches the feed.
            mAct.fragmentCoordinator.addOnFragmentPoppedListener({
                this.onViewInflated()
            }, fragment)
            fragment.let{mAct.fragmentCoordinator.newFragment(it)}
        }
    }

    /**
     * Returns "start - end" when both fall on the same local day and the raw values differ. It
     * returns the start alone when the end is 0 or equals the start, and a range when the end is
     * on a later day. A null end takes the first branch, because the start never equals null, so
     * the start time appears on both sides.
     */
    private fun formatTheDateTime(item: OCVCalendarItem): String?{
        val startDate: Date = Date((item.startDateRaw!! * 1000))
        val endDate: Date = Date(((item.endDateRaw ?: item.startDateRaw!!) * 1000))

        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

        val localCalendarStartDate = Calendar.getInstance()
        val localCalendarEndDate = Calendar.getInstance()

        localCalendarStartDate.timeInMillis = item.startDateRaw!! * 1000
        localCalendarEndDate.timeInMillis = (item.endDateRaw ?: item.startDateRaw!!) * 1000

        if ((dayFormat.format(endDate)) == (dayFormat.format(startDate)) && item.startDateRaw!! != item.endDateRaw) {
            val simpleDateFormat = getCorrectDateFormat(localCalendarStartDate.time)
            return simpleDateFormat.format(localCalendarStartDate.time) + " - " + getCorrectDateFormat(
                localCalendarEndDate.time
            ).format(localCalendarEndDate.time)
        } else {
            return if ((item.endDateRaw != null && item.endDateRaw!! == 0L) || (item.startDateRaw == item.endDateRaw)) {
                val simpleDateFormat = getCorrectDateFormat(localCalendarStartDate.time)
                simpleDateFormat.format(localCalendarStartDate.time)
            } else {
                // Comparing fixed-width yyyyMMdd strings lexically orders them the same as the
                // calendar days.
                if ((dayFormat.format(endDate) > dayFormat.format(startDate)) && (dayFormat.format(
                        endDate
                    ) != dayFormat.format(startDate))
                ) {
                    return getCorrectDateFormat(localCalendarStartDate.time).format(localCalendarStartDate.time) + " - " + getCorrectDateFormat(
                        localCalendarEndDate.time
                    ).format(localCalendarEndDate.time)
                }
                null
            }
        }
    }

    /**
     * Gives the time alone, such as "9:00 AM", for a moment on the current local day, and
     * otherwise the weekday, month and day followed by the time.
     */
    private fun getCorrectDateFormat(time: Date): SimpleDateFormat {
        val localCalendarToday = Calendar.getInstance()
        val todayFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

        val justTime = SimpleDateFormat("h:mm aa", Locale.ENGLISH)

        val oldDeclaredDate = SimpleDateFormat("EEE, MMMM d 'at' h:mm aa", Locale.ENGLISH)

        //If the date passed in is today, just return the time.  Otherwise, return the old declared date format.
        return if (todayFormat.format(localCalendarToday.time) == todayFormat.format(time)) {
            justTime
        } else {
            oldDeclaredDate
        }
    }

    /**
     * Starts from the first element and replaces it with any later element that has a start date
     * and ranks closer. Ties keep the earlier element. A null or empty list yields null.
     */
    private fun getEventClosestToToday(itemsCopy: ArrayList<OCVCalendarItem>?): OCVCalendarItem? {
        var returnValue: OCVCalendarItem? = itemsCopy?.firstOrNull()
        if(itemsCopy != null) {
            itemsCopy.forEach {
                if(returnValue?.startDateRaw == null)
                    returnValue = it
                else if(it.startDateRaw == null){}
                else if(isEventDateCloser(it, returnValue!!))
                    returnValue = it
            }
        }
        return returnValue
    }

    // Today's events come first, then the soonest after them; an event of an earlier day only while none is later
    private fun isEventDateCloser(item: OCVCalendarItem, closest: OCVCalendarItem): Boolean {
        // Local midnight at the start of today, in milliseconds.
        val currentDate = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        val millisDifferenceItem = (item.startDateRaw!! * 1000) - currentDate
        val millisDifferenceClosest =
            (closest.startDateRaw!! * 1000) - currentDate

        // If the current best started before midnight, any item later than it wins. If the best is
        // today or later, an item wins only when it falls between midnight and the best. With the
        // best at +5h, an item at +2h wins and one at -1h does not.
        return if (millisDifferenceClosest < 0) millisDifferenceItem > millisDifferenceClosest else millisDifferenceItem in 0 until millisDifferenceClosest
    }

    /**
     * The response is handled on the UI thread. On success the parsed items and the URL are cached
     * under "calendar_widget". A null response falls back to that cache, while the error callback
     * only shows a toast.
     */
    private fun parseMe(feed:CalendarWidgetFeed) {
        mAct.apiCoordinator.GET(feed.url!!, object: ReturnDelegate<String>{

            override fun receive(returnValue: String?) {

                mAct.runOnUiThread {
                    returnValue?.let {
                        try {
                            // Malformed JSON throws here; it is caught and logged below, and the
                            // cards are left as they were.
                            val items = this@CalendarWidget.getCalendarUrl(returnValue)

                            // An empty list neither redraws the cards nor overwrites the cache.
                            if (!items.isNullOrEmpty()) {
                                updateTheUI(items, feed.url!!)
                                mAct.transactionCoordinator.cache("calendar_widget", "parsed_items", items)
                                mAct.transactionCoordinator.cache("calendar_widget", "feed", feed.url)
                            } else {}
                        }catch(ex:Exception){
                            Log.d(TAG, "parseMe() - receive: $ex")
                        }
                    }?: run {
                        Log.e(TAG, "receive: no internet")
                        // Both entries are needed, because updateTheUI takes the items and the URL
                        // together.
                        if (mAct.transactionCoordinator.load("calendar_widget", "parsed_items") != null &&
                            mAct.transactionCoordinator.load("calendar_widget", "feed") != null
                        ){
                            updateTheUI(
                                mAct.transactionCoordinator.load("calendar_widget", "parsed_items") as List<OCVCalendarItem>,
                                mAct.transactionCoordinator.load("calendar_widget", "feed") as String
                            )
                        }
                    }
                }
            }

            override fun error(errorMessage: String) {
                mAct.displayToast("There was an error getting the content. Check your internet connection and make sure your app is up-to-date.")
            }
        }, null, ArrayList(), "")
    }

    /**
     * Decodes a JSON array into calendar items. It returns null for the literal null and throws on
     * malformed input.
     */
    private fun getCalendarUrl(json: String): List<OCVCalendarItem>?{

        val type: Type = Types.newParameterizedType(
            MutableList::class.java,
            OCVCalendarItem::class.java
        )

        val jsonAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<List<OCVCalendarItem>>(type)

        return jsonAdapter.fromJson(json)
    }

    /**
     * Must run after the layout is inflated, since it looks up views by id; it then makes the main
     * layout visible.
     */
    private fun initializer() {

        mainLayout = findViewById<LinearLayout>(R.id.layout1)
        cardViews = mutableMapOf(
            "left" to findViewById<CardView>(R.id.cardViewLeft1),
            "right" to findViewById<CardView>(R.id.cardViewRight1)
        )
        cardViewLinearLayouts = mutableMapOf(
            "left" to findViewById<LinearLayout>(R.id.leftCardCoverLL1),
            "right" to findViewById<LinearLayout>(R.id.rightCardCoverLL1)
        )
        textViews = mutableMapOf(
            "header" to findViewById<TextView>(R.id.mainTitleTV1),
            "leftTitle" to findViewById<TextView>(R.id.titleLTV1),
            "leftDate" to findViewById<TextView>(R.id.dateLTV1),
            "leftDescription" to findViewById<TextView>(R.id.descriptionLTV),
            "rightTitle" to findViewById<TextView>(R.id.titleRTV1),
            "rightDate" to findViewById<TextView>(R.id.dateRTV1),
            "rightDescription" to findViewById<TextView>(R.id.descriptionRTV1)
        )
        mainLayout?.visibility = View.VISIBLE

    }

}
