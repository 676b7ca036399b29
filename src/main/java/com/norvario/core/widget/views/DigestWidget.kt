/*
 * Shows a single pinned digest entry as a widget card: the fragment decodes a JSON payload from
 * its arguments, swaps in localized field values where the payload has a translation for the
 * activity's language, and then requests the digest list for the payload's eid. A successful
 * response is parsed into DigestObject entries, while a failed request or parse falls back to the
 * digest cached under the same eid. Either path ends in updateUI on the UI thread, which fills the
 * card from the first entry and wires click targets by entry type. The view references are bound
 * in onViewInflated before any request is made, and updateUI only reads them through null checks.
 */
package com.norvario.core.widget.views

import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.error.OCVLog
import com.norvario.core.features.blog.PaginatedBlogFragment
import com.norvario.core.features.calendar.CalendarFragment
import com.norvario.core.features.digest.DigestDetailFragment
import com.norvario.core.features.push_3.PushHistoryFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.AnyBlogExtraMoshiAdapter
import com.norvario.core.models.DigestObject
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.transactions.SocialMediaDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.norvario.core.widget.models.DigestWidgetFeed
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [DigestWidget.newInstance] factory method to
 * create an instance of this fragment.
 */
class DigestWidget : OCVFragment() {

    // digest variables!
    private val TAG = "DigestWidget - "
    /**
     * View references stay null when onViewInflated returns early for missing arguments, which is
     * why updateUI reaches them only through safe calls or explicit null checks.
     */
    private var descriptionTV: TextView? = null
    private var notificationOriginTV: TextView? = null
    private var timestampTV: TextView? = null
    private var mainImageView: ImageView? = null
    private var bgGradientFrameLayout: FrameLayout? = null
    private var viewAllPostsTV: TextView? = null
    /**
     * Base of the digest request URL; parseDigest appends the app ID and then an optional "/eid"
     * segment.
     */
    val baseRoute = "https://api.vendor.example/dynamic/digest/"

    /**
     * Does nothing without arguments, so no views are bound and no request is sent.
     */
    override fun onViewInflated() {
        if (arguments == null) {
            return
        }
        mainImageView = findViewById(R.id.bgIV)
        bgGradientFrameLayout = findViewById(R.id.bgIVGradientFL)
        descriptionTV = findViewById(R.id.descriptionTV)
        notificationOriginTV = findViewById(R.id.notificationTV)
        timestampTV = findViewById(R.id.timeslotTV)
        viewAllPostsTV = findViewById(R.id.viewAllPostsTV)
        // The JSON payload is read from the "payload" key, and a missing or non-String value fails
        // this cast.
        val payloadString = arguments!!["payload"] as String
        val mAct = mAct as ManifestActivity
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Uses only the Kotlin reflection adapter, so the payload must map directly onto
        // DigestWidgetFeed fields; fromJson returning null fails the non-null assertion.
        val jsonAdapter: JsonAdapter<DigestWidgetFeed> = moshi.adapter(DigestWidgetFeed::class.java!!)
        var payload = jsonAdapter.fromJson(payloadString)!!

        //translation checking
        val lang = mAct.languageCode
        // Translation runs only for non-English languages whose code is a key in
        // translationObject; English always keeps the payload values as sent.
        if (lang != "en" && payload!!.translationObject != null && payload!!.translationObject!!.containsKey(lang)) {
            try {
                val translationObject = payload!!.translationObject?.get(lang)
                // Fields are listed from the translation object's own class and then written onto
                // payload by reflection, so any field name that has no counterpart on the payload
                // triggers the catch below.
                val fields: Array<Field>? = translationObject?.javaClass?.declaredFields
                if (fields != null) {
                    for (field in fields) {
                        field.setAccessible(true)
                        val value = field.get(translationObject)
                        // The "translation" field is skipped and null values are ignored, so only
                        // populated fields override the payload.
                        if (value != null && field.name != "translation") {
                            if (value is String) {
                                // Empty strings are not copied, so a blank translation keeps the
                                // original text, while non-String values are copied as they are.
                                if (value != "") field[payload] = value
                            } else field[payload] = value

                        }
                    }
                }
            } catch (e: Exception) {
                // Fields copied before an exception stay applied, and the rest keep their
                // untranslated values.
                Log.e("Translation", e.message ?: "Error with translating features")
            }
        }
        // Optional opacity for the gradient overlay; the payload value is converted to Float for
        // setAlpha.
        val alpha = payload!!.alpha
        if (alpha != null) {
            bgGradientFrameLayout!!.setAlpha(alpha.toFloat())
        }
        // Without an eid no request is made and the views keep their layout defaults.
        if (payload!!.eid != null) {
            parseDigest(payload.eid, payload.appID)
        } else {
            Log.d(TAG, "onViewInflated: eid is null")
        }
    }

    /*--------------------- FUNCTIONS -----------------------*/
    /*
     * Requests the digest feed and updates the UI with it,
     * falling back to the cached digest on error
     * */
    private fun parseDigest(eid: String?, externalAppID: String?) {
        // Hash and time come as a pair from the shared APICoordinator and are sent together as
        // query parameters alongside the app ID.
        val hashAndTime = APICoordinator.getInstance().getHashAndTime()
        val hash = hashAndTime.first
        val time = hashAndTime.second
        val params = ArrayList<Pair<String, String>>()
        // The appID query parameter always comes from resources, even when the path below uses the
        // payload's external app ID.
        params.add(Pair<String, String>("appID", resources.getString(R.string.app_id)))
        params.add(Pair<String, String>("hash", hash))
        params.add(Pair<String, String>("time", time.toString() + ""))
        var appID = externalAppID
        // An empty or null external app ID falls back to the resource app ID for the path segment.
        if (mAct!!.isNullOrEmpty(appID)) {
            appID = resources.getString(R.string.app_id)
        }
        // For example, with appID "abc" and eid "42" the request goes to baseRoute + "abc/42", and
        // an empty eid leaves it as baseRoute + "abc".
        var eidPath: String = if (mAct!!.isNullOrEmpty(eid)) "" else "/$eid"
        val finalEIDPath = eidPath
        val finalAppID = appID
        // The delegate's error and receive callbacks post their UI work with runOnUiThread, so the
        // views are only touched on the main thread.
        mAct!!.apiCoordinator.GET(baseRoute + finalAppID + finalEIDPath, object : ReturnDelegate<String> {
            override fun error(errorString: String?) {
                Log.d(TAG, "parseDigest() - error: $errorString")
                //If the backend is down or broken, load from local storage
                try {
                    // The cache lookup uses the key "digest" plus the eid, and a missing entry or
                    // a value that isn't a list lands in the catch below.
                    val ocvItemsDouble: List<DigestObject> = mAct!!.transactionCoordinator.load("digest", eid) as List<DigestObject>
                    mAct!!.runOnUiThread { updateUI(ocvItemsDouble) }
                } catch (e: Exception) {
                    // Nothing is displayed in this case, so the card keeps whatever it showed
                    // before.
                    OCVLog.d("OCV - Caching Error", "No digest cached. No data will display...")
                }
            }

            // A null body is only logged and leaves the card as it was.
            override fun receive(ret: String?) {
                if (ret != null) {
                    val ocvItems: List<DigestObject> = try {
                        getDigestFeed(ret)
                    } catch (e: Exception) {
                        // A parse failure goes through the same error path as a failed request, so
                        // the cached digest is tried before giving up.
                        error(e.message)
                        return
                    }

                    //--Update the main thread's UI element bindings--//
                    mAct!!.runOnUiThread { updateUI(ocvItems) }
                } else {
                    Log.d(TAG, "parseDigest() - receive: value is null")
                }
            }
        }, Pair<String, String>("x-api-key", resources.getString(R.string.aws_api_key)), params, "")
    }

    /*
     * Binds the first digest entry to the widget's views
     * */
    private fun updateUI(ocvItems: List<DigestObject>?) {
        //-- Fail-safe if the digest is empty --//
        if (ocvItems!!.isEmpty()) {
            // An empty list shows placeholder text and hides the view-all link, while a null list
            // fails the non-null assertion above.
            descriptionTV?.text = "No current posts"
            notificationOriginTV?.text = "N/A"
            timestampTV?.text = "0:00"
            viewAllPostsTV?.visibility = View.GONE
        } else {
            // Only the first entry is displayed, but the whole list is passed on to the detail and
            // blog screens.
            val item = ocvItems[0] //greab the first post in the array and pin it
            viewAllPostsTV?.visibility = View.VISIBLE

            //-- Setup the org origin and view all posts feature --//
            val type = item.type
            // Both strings stay empty unless a type branch sets them, so type 2 leaves the
            // view-all link visible but with no text.
            var notifyOriginString = ""
            var viewAllPostsString = ""
            when (type) {
                // Types 1 and 6 are blog entries that share the same labels and click targets and
                // differ only in how the feed URL and subtypes are chosen.
                1, 6 -> {
                    notifyOriginString = "Via ${item.blogTitle}"
                    viewAllPostsString = "Show All Posts >"
                    //Create the blog args that should be appropriate before hand
                    var blogURL: String? = ""
                    val list = ArrayList<String?>()
                    when (type) {
                        // Type 6 uses blogIdentifier directly as the feed and adds one fixed
                        // subtype string for the blog screen.
                        6 -> {
                            blogURL = item.blogIdentifier
                            list.add("rtjb")
                        }
                        else -> blogURL = if (item.blogIdentifier?.startsWith("http://") == true || item.blogIdentifier?.startsWith("https://") == true) {
                            item.blogIdentifier
                        } else {
                            "https://cdn.vendor.example/apps/" + mAct.apiCoordinator.appID +
                                    "/public/blog_" + item.blogIdentifier + ".json"
                        }
                    }
                    if (viewAllPostsTV != null) {
                        val pin = item
                        val link = list
                        // The listener captures this entry and the list built above, so the blog
                        // screen opens with the pinned entry, the subtypes list and the whole
                        // digest list.
                        viewAllPostsTV!!.setOnClickListener {
                            mAct.fragmentCoordinator.newFragment(
                                PaginatedBlogFragment.newInstance(
                                    OCVArgs(
                                        SerialPair("title", pin.blogTitle),
                                        SerialPair("subtypes", link),
                                        SerialPair("item", pin),
                                        SerialPair("items", ArrayList(ocvItems)),
                                        SerialPair("toolbar", true),
                                        SerialPair("feed", blogURL)
                                    ), mAct
                                )
                            )
                        }
                    }
                    if (mainImageView != null) {
                        val pin = item
                        val link = blogURL
                        // Tapping the image opens the detail screen for the pinned entry and
                        // passes the blog feed URL chosen above.
                        mainImageView!!.setOnClickListener {
                            mAct.fragmentCoordinator.newFragment(
                                DigestDetailFragment
                                    .newInstance(
                                        OCVArgs(
                                            SerialPair("title", pin.title),
                                            SerialPair("item", pin),
                                            SerialPair("toolbar", true),
                                            SerialPair("feed", link),
                                            SerialPair("items", ArrayList(ocvItems))
                                        ), mAct
                                    )
                            )
                        }
                    }
                }
                // Type 2 only sets the origin label and attaches no click listeners.
                2 -> notifyOriginString = "Via Notifications"
                3 -> {
                    notifyOriginString = "Via Facebook"
                    // For Facebook entries the link runs a SocialMediaDelegate with the post title
                    // and facebookPostID, and the image opens the detail screen.
                    viewAllPostsString = "View Facebook Profile >"
                    if (viewAllPostsTV != null) {
                        val pin = item
                        viewAllPostsTV!!.setOnClickListener {
                            SocialMediaDelegate(
                                mAct,
                                "facebookPost",
                                pin.title,
                                pin.facebookPostID
                            ).execute()
                        }
                    }
                    if (mainImageView != null) {
                        val pin = item
                        mainImageView!!.setOnClickListener {
                            // The detail screen is asked to show both date and time, and apiKey is
                            // passed explicitly as null.
                            mAct.fragmentCoordinator.newFragment(
                                DigestDetailFragment.newInstance(
                                    OCVArgs(
                                        SerialPair("title", pin.title),
                                        SerialPair("showDate", true),
                                        SerialPair("showTime", true),
                                        SerialPair("item", pin), //fb link
                                        SerialPair("items", ArrayList(ocvItems)),
                                        SerialPair("apiKey", null)
                                    ), mAct
                                )
                            )
                        }
                    }
                }
                4 -> {
                    // Calendar entries get a view-all link to the calendar feed built from the app
                    // ID and calendarID, and no image click target is set.
                    notifyOriginString = "Via ${item.calendarTitle}"
                    viewAllPostsString = "Show All Events >"

                    //-- Setup the view all button --//
                    if (viewAllPostsTV != null) {
                        val pin = item
                        viewAllPostsTV!!.setOnClickListener {
                            mAct.fragmentCoordinator.newFragment(
                                CalendarFragment.newInstance(
                                    OCVArgs(
                                        SerialPair("title", pin.title),
                                        SerialPair(
                                            "feed",
                                            "https://apps.vendor.example/feed/calendar/${mAct.apiCoordinator.appID}/" + pin.calendarID
                                        )  //calendar link
                                    ), mAct
                                )
                            )
                        }
                    }
                }
                // Channel entries open push history from the view-all link and open the pinned
                // entry's detail screen from the image.
                5 -> {
                    notifyOriginString = "Via ${item.channelTitle}"
                    viewAllPostsString = "Show All Notifications >"
                    //-- Setup the view all button --//
                    if (viewAllPostsTV != null) {
                        viewAllPostsTV!!.setOnClickListener {
                            mAct.fragmentCoordinator.newFragment(
                                PushHistoryFragment.newInstance(
                                    mAct,
                                    OCVArgs(
                                        SerialPair("title", "Push History"),
                                        SerialPair(
                                            "analyticsID",
                                            (mAct as ManifestActivity).manifest?.analyticsOverride
                                                ?.pushHistory ?: "pushHistory"
                                        )
                                    )
                                )
                            )
                        }
                    }

                    //-- Setup the onclick for the items image view --//
                    if (mainImageView != null) {
                        val pin = item
                        mainImageView!!.setOnClickListener {
                            mAct.fragmentCoordinator.newFragment(
                                DigestDetailFragment
                                    .newInstance(
                                        OCVArgs(
                                            SerialPair("title", pin.title),
                                            SerialPair("showDate", true),
                                            SerialPair("showTime", true),
                                            SerialPair("item", pin),
                                            SerialPair("items", ArrayList(ocvItems)),
                                            SerialPair("apiKey", null)
                                        ), mAct
                                    )
                            )
                        }
                    }
                }
                else -> notifyOriginString = "Via Notifications"
            }

            //-- Setup the photo --//
            if (item!!.images != null && item.images!!.size != 0 && mainImageView != null) {
                // Glide loads the large variant of the first image, and a null first element fails
                // the non-null assertion.
                Glide.with(mAct as FragmentActivity).load(item.images!![0]!!.large)
                    .into(mainImageView!!)
            } else {
                if (mainImageView != null) {
                    // Without images the card shows the bundled app icon, so it never keeps a
                    // previous entry's photo.
                    mainImageView!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            mAct!!,
                            R.drawable.androidicon
                        )
                    )
                }
            }

            //-- Set the text of the UI elements --//
            descriptionTV?.text = item.title
            notificationOriginTV?.text = notifyOriginString
            val parsingDate = Calendar.getInstance()
            // The epoch is in seconds and is scaled to milliseconds, so an epoch of 1,000,000
            // becomes 1,000,000,000 ms; a null epoch fails the assertion.
            parsingDate.timeInMillis = item.epoch!!.toLong() * 1000
            // English locale is fixed, so month names and AM/PM do not follow the device language.
            val simpleDate = SimpleDateFormat("MMMM d, yyyy 'at' h:mm aa", Locale.ENGLISH)
            val strDt: CharSequence = timestampHelper(parsingDate.timeInMillis)
            // The timestamp combines both forms, as the relative span, a " | " separator, then the
            // absolute date and time.
            val timeStampString = "$strDt | ${simpleDate.format(parsingDate.time)}"
            timestampTV?.setText(timeStampString)
            // The view-all text is set last, so an empty string from the type switch clears any
            // earlier label.
            viewAllPostsTV?.text = viewAllPostsString
        }
    }

    /*
    * Generates a cool time stamp based on how long ago the post was made
    * @param time in millis of the epoch
    * */
    private fun timestampHelper(time: Long): CharSequence {
        // The age of the post picks the smallest unit for the relative span: under 60,000 ms gives
        // seconds, under one hour gives minutes, under 24 hours gives hours, under 7 days gives
        // days, and anything older gives weeks.
        val now = System.currentTimeMillis()
        val diff = now - time
        // A negative diff from a future timestamp also falls into this seconds branch.
        return if (diff < 60000) {
            DateUtils.getRelativeTimeSpanString(
                time,
                System.currentTimeMillis(),
                DateUtils.SECOND_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
        } else if (diff < 60 * 60 * 1000 && diff >= 60000) {
            DateUtils.getRelativeTimeSpanString(
                time,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
        } else if (diff < 24 * 60 * 60 * 1000 && diff >= 60 * 60 * 1000) {
            DateUtils.getRelativeTimeSpanString(
                time,
                System.currentTimeMillis(),
                DateUtils.HOUR_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
        } else if (diff < 7 * 24 * 60 * 60 * 1000 && diff >= 24 * 60 * 60 * 1000) {
            DateUtils.getRelativeTimeSpanString(
                time,
                System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
        } else if (diff >= 7 * 24 * 60 * 60 * 1000) {
            DateUtils.getRelativeTimeSpanString(
                time,
                System.currentTimeMillis(),
                DateUtils.WEEK_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE
            )
        } else DateUtils.getRelativeTimeSpanString(
            time,
            System.currentTimeMillis(),
            DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
    }

    /*
     * Parses the digest JSON returned by the server
     * @arg digestAsString the string from the GET request that resulted in success
     * @return The digest entries in object form
     * */
    private fun getDigestFeed(digestAsString: String): List<DigestObject> {
        // The target type is built as a parameterized MutableList<DigestObject> so that Moshi
        // knows the element type at runtime.
        val type =
            Types.newParameterizedType(MutableList::class.java, DigestObject::class.java)
        // Moshi checks adapters in the order they are added, so the two custom adapters handle
        // their types before the reflective Kotlin factory.
        val moshi =
            Moshi.Builder().add(AnyBlogExtraMoshiAdapter()).add(StringArrayListMoshiAdapter())
                .add(KotlinJsonAdapterFactory()).build()
        val jsonAdapter: JsonAdapter<List<DigestObject>> = moshi.adapter(type)
        // A JSON null body fails the non-null assertion, and both that and malformed JSON throw to
        // receive, which sends them to the cache fallback.
        return jsonAdapter.fromJson(digestAsString)!!
    }
    /*-------------------------------------------------------*/
    override fun setLayoutID() {
        // Tells the base fragment which layout to inflate before onViewInflated runs.
        layoutID = R.layout.digest_widget_layout
    }

    /**
     * Clicks are handled by the listeners set in updateUI, so this override does nothing.
     */
    override fun onClick(view: View) {}

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param args the arguments for the widget
         * @param activity the hosting activity
         * @return A new instance of fragment DigestWidget.
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // The fragment gets the coordinator activity directly, and the supplied args are
            // stored as a Serializable under the "args" key.
            val fragment: BaseFragment = DigestWidget()
            fragment.setCoordinatorAct(activity)
            val fragmentArgs = Bundle()
            fragmentArgs.putSerializable("args", args)
            fragment.setArguments(fragmentArgs)
            return fragment
        }
    }
}
