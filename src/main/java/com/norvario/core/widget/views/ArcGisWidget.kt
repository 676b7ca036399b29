/*
 * Shows a location-based evacuation widget: it parses a JSON feed from the fragment arguments,
 * optionally overlays language-specific field values onto it, then sends three GET lookups with
 * the device's latitude and longitude. Each inline callback runs on the UI thread, stores its
 * parsed response and sets its own finished flag, and the callback that sees all three flags true
 * calls build. build turns the responses into the zone letter, evacuation and forecast cone cards
 * plus a last-refreshed line. The refresh button repeats the lookups, and the info button runs the
 * manifest feature named by the feed.
 */
package com.norvario.core.widget.views

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.WidgetPayload
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.OCVArgs
import com.norvario.core.widget.models.ArcGisWidgetFeed
import com.norvario.core.widget.models.EvacuationResponseFeed
import com.norvario.core.widget.models.ForecastConeResponseFeed
import com.norvario.core.widget.models.ZoneResponseFeed
import com.norvario.core.widget.models.getEvacuationResponseFeed
import com.norvario.core.widget.models.getForecastConeResponseFeed
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ArcGisWidget: OCVFragment() {
    private val TAG = "ArcGisWidget - "
    /**
     * build reads Results.coneValue from this to choose the forecast card text and tint.
     */
    var zoneResponse: ZoneResponseFeed? = null
    private var forecastConeResponse: ForecastConeResponseFeed? = null
    private var evacuationResponse: EvacuationResponseFeed? = null
    /**
     * Sent as the latitude and longitude query parameters; each stays "0.0" until makeAllCalls
     * reads a location.
     */
    var latitude:String = "0.0"
    var longitude:String = "0.0"
    private val zoneCallAddress = "https://widget-api.example/prod/cone"
    private val forecastConeCallAddress = "https://widget-api.example/prod/evacZone"
    private val evacStatusCallAddress = "https://widget-api.example/prod/evacStatus"
    private var feed: ArcGisWidgetFeed? = null
    /**
     * Keyed by names set in initializer; build and the error handlers look views up by these keys,
     * so a key that does not match is skipped by the null-checked calls without error.
     */
    private var cardViews: MutableMap<String, CardView>? = null
    /**
     * Stays null until initializer runs, so the null-checked text updates before then do nothing.
     */
    var textViews: MutableMap<String, TextView>? = null
    private var infoBtn: ImageButton? = null
    private var refreshBtn: ImageButton? = null
    /**
     * Completion flags for the three lookups; makeAllCalls clears all three before sending
     * requests, and the shown callbacks call build only when all three read true.
     */
    var zoneCallFinished = false
    var forecastCallFinished = false
    var evacCallFinished = false

    override fun setLayoutID() {
        layoutID = R.layout.arcgis_widget_layout
    }

    /**
     * Info opens the configured feature; refresh shows placeholder text and repeats all three
     * lookups.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        if(id != null) {
            if(id == R.id.info_tab_btn) {
                // Without a featureID in the parsed feed, tapping info does nothing.
                if(feed?.featureID != null) {
                    try {
                        // Requires mAct to be a ManifestActivity with a loaded manifest; an
                        // unknown featureID makes feature!! throw, which the catch logs instead of
                        // crashing.
                        val feature: FeatureObject? =
                            (mAct as ManifestActivity).parser.appManifest!!.features[feed!!.featureID]
                        val manifestActionRunner: ManifestActionRunner = ManifestActionRunner.getInstance(mAct)
                        manifestActionRunner.runFeature((mAct as ManifestActivity).parser.appManifest!!, feature!!)
                    } catch (e: Exception) {
                        Log.e(TAG,"onClick: Feature does not exist", e)
                    }
                }
            } else if (id == R.id.refresh_tab_btn) {
                // Placeholder text stays until build or an error handler replaces it.
                textViews?.get("zoneLetterTitle")?.text = "Loading"
                textViews?.get("zoneLetterAddress")?.text = "Please Wait"
                makeAllCalls()
            }
        }
    }

    override fun onViewInflated() {
        // Without arguments the views are never looked up and no lookups start.
        val args = arguments ?: return

        // Runs before any request so the view maps exist by the time a callback fires.
        initializer()

        val payload: String? = args["payload"] as String?

        val builder = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // The arguments must hold a JSON string under "payload"; a null payload or a null parse
        // result throws from the !! operators.
        var jsonObject = builder.adapter(ArcGisWidgetFeed::class.java).fromJson(payload!!)!! as WidgetPayload
        val lang: String? = (mAct as ManifestActivity).languageCode
        // Any language other than "en", including null, tries the overlay; for example "es" is
        // applied only when translationObject has an "es" key.
        if (lang != "en") {
            if (jsonObject.translationObject != null && jsonObject.translationObject!!.containsKey(lang)) {
                try {
                    jsonObject.translationObject?.get(lang)?.let {
                        val translationClass: Class<out Any> = (it as Any)::class.java
                        // Reflection walks every field declared on the translation entry's class
                        // and copies usable values onto the feed by field identity.
                        val translationIterator: Array<Field> = translationClass.declaredFields
                        for (field in translationIterator) {
                            field.isAccessible = true
                            val value = field[it]
                            // Skips nulls, empty strings and the field named "translation", so a
                            // blank translated value never replaces the base text.
                            if (value != null && !(field.name == "translation"
                                        || (value is String && value == ""))) {
                                // Writes through the translation class's Field onto the feed
                                // object; any exception stops the loop and is logged, and fields
                                // already copied stay in place.
                                field[jsonObject] = value
                            }
                        }
                    }
                } catch (e:Exception){
                    Log.e("Translation",e.message ?: "Error with translating features")
                }
            }
        }
        // Only the possibly translated object is kept; onClick and later reads use this feed.
        feed = jsonObject as ArcGisWidgetFeed

        infoBtn?.setOnClickListener(this)

        refreshBtn?.setOnClickListener(this)

        // First load happens as soon as the view is ready, with no tap needed.
        makeAllCalls()
    }

    // Fills the cards from the latest forecast cone, evacuation and zone responses
    fun build() {
        // coneVal first holds the evacuation card text and is later reused for the forecast card
        // text.
        var coneVal: String? = "N/A"
        var zoneColor = "#FF0000"
        var evacColor = "#FFB1B1"
        var zoneTextColor = "#FFFFFF"
        var forecastZoneColor = "#FFB1B1"

        // Zone letter and address come from the forecast cone response; null values fall back to
        // the default texts.
        var zone = forecastConeResponse?.Results?.evacZone ?: "Currently not in a Zone"

        var boundaryAddress = forecastConeResponse?.Results?.address ?: "Not in a Lakeview Property Boundary"
        // An empty address gets its own message, distinct from the null fallback above.
        if(boundaryAddress == "") {
            boundaryAddress = "No Address Available"
        }

        // Each letter reads its own evacStatus entry. Example: zone "C" with evacStatus.C = "No"
        // shows "C" in "#000000" on "#FFFF05", and the evacuation card reads "N/A" tinted
        // "#B5E4BC".
        when(zone) {
            "A" -> {
                coneVal = "EVACUATE"
                val key = evacuationResponse?.Results?.evacStatus?.A
                // Only "Yes" or "Partial" count as evacuating; any other value, including null,
                // gives "N/A".
                val evacuating = (key == "Yes") || (key == "Partial")
                zoneColor = "#FF0000"
                zone = "A"
                zoneTextColor = "#FFFFFF"
                if(evacuating) {
                    coneVal = "EVACUATE"
                    evacColor = "#FFB1B1"   //Red
                    zoneColor = "#FF0000"
                } else {
                    coneVal = "N/A"
                    evacColor = "#B5E4BC"
                }
            }
            "B" -> {
                coneVal = "EVACUATE"
                val key = evacuationResponse?.Results?.evacStatus?.B
                val evacuating = (key == "Yes") || (key == "Partial")
                zoneColor = "#FFAA00"
                zone = "B"
                zoneTextColor = "#FFFFFF"
                if(evacuating) {
                    coneVal = "EVACUATE"
                    evacColor = "#FFB1B1"   //Red
                } else {
                    coneVal = "N/A"
                    evacColor = "#B5E4BC"
                }
            }
            "C" -> {
                coneVal = "EVACUATE"
                val key = evacuationResponse?.Results?.evacStatus?.C
                val evacuating = (key == "Yes") || (key == "Partial")
                zoneColor = "#FFFF05"
                zone = "C"
                zoneTextColor = "#000000"
                if(evacuating) {
                    coneVal = "EVACUATE"
                    evacColor = "#FFB1B1"   //Red
                } else {
                    coneVal = "N/A"
                    evacColor = "#B5E4BC"
                }
            }
            "D" -> {
                coneVal = "EVACUATE"
                val key = evacuationResponse?.Results?.evacStatus?.D
                val evacuating = (key == "Yes") || (key == "Partial")
                zoneColor = "#FF0000"
                zone = "D"
                zoneTextColor = "#FFFFFF"
                if(evacuating) {
                    coneVal = "EVACUATE"
                    evacColor = "#FFB1B1"   //Red
                } else {
                    coneVal = "N/A"
                    evacColor = "#B5E4BC"
                }
            }
            "E" -> {
                coneVal = "EVACUATE"
                val key = evacuationResponse?.Results?.evacStatus?.E
                val evacuating = (key == "Yes") || (key == "Partial")
                zoneColor = "#AFA8F6"
                zone = "E"
                zoneTextColor = "#FFFFFF"
                if(evacuating) {
                    coneVal = "EVACUATE"
                    evacColor = "#FFB1B1"   //Red
                } else {
                    coneVal = "N/A"
                    evacColor = "#B5E4BC"
                }
            }
            "MobileHome" -> {
                // The MobileHome status is shown under the single letter "M", which the title
                // mapping below turns into its own label.
                coneVal = "EVACUATE"
                val key = evacuationResponse?.Results?.evacStatus?.MobileHome
                val evacuating = (key == "Yes") || (key == "Partial")
                if(evacuating) {
                    coneVal = "EVACUATE"
                    evacColor = "#FFB1B1"   //Red
                } else {
                    coneVal = "N/A"
                    evacColor = "#B5E4BC"
                }
                zoneColor = "#707070"
                zone = "M"
                zoneTextColor = "#FFFFFF"
            }
            else -> {
                // Any other or missing zone shows "N"; zoneTextColor keeps its "#FFFFFF" default.
                coneVal = "N/A"
                evacColor = "#B5E4BC"
                zoneColor = "#1a2f50"
                zone = "N"
            }
        }

        textViews?.get("zoneLetterValue")?.text = zone
        textViews?.get("zoneLetterValue")?.setTextColor(Color.parseColor(zoneTextColor))
        cardViews?.get("zoneLetter")?.background?.setTint(Color.parseColor(zoneColor))
        // Maps the displayed letter back to a readable title; "N" and any unmatched value share
        // the same text.
        textViews?.get("zoneLetterTitle")?.text = when(zone) {
            "A"        -> {"Zone A"}
            "B"        -> {"Zone B"}
            "C"        -> {"Zone C"}
            "D"        -> {"Zone D"}
            "E"        -> {"Zone E"}
            "M"        -> {"Mobile Home Parks"}
            "N"        -> {"Currently not in a Zone"}
            else -> { "Currently not in a Zone"}
        }
        textViews?.get("zoneLetterAddress")?.text = boundaryAddress
        textViews?.get("evacValue")?.text = coneVal
        cardViews?.get("evac")?.background?.setTint(Color.parseColor(evacColor))

        // Only 5 and 3 are recognised; any other value, or a null zone response, gives "N/A" with
        // the "#B5E4BC" tint.
        when(zoneResponse?.Results?.coneValue) {
            5 -> {
                coneVal = "5-DAY"
                forecastZoneColor = "#FBDCC3"
            }
            3 -> {
                coneVal = "3-DAY"
                forecastZoneColor = "#FFB1B1"
            }
            else -> {
                coneVal = "N/A"
                forecastZoneColor = "#B5E4BC"
            }
        }

        cardViews?.get("forecastZone")?.background?.setTint(Color.parseColor(forecastZoneColor))
        textViews?.get("forecastZoneValue")?.text = coneVal
        // Stamps the time after every completed build, so the line shows when the cards were last
        // filled.
        getLastRefreshedTimestamp()
    }

    private fun makeAllCalls() {
        // Clearing all flags first makes a refresh wait for three fresh replies instead of reusing
        // earlier completions.
        evacCallFinished = false
        forecastCallFinished = false
        zoneCallFinished = false

        mAct.locationCoordinator.getLocation()

        // When this returns false nothing more happens, so the flags stay cleared and any refresh
        // placeholder text stays.
        if(mAct.permissionCoordinator.requestLocationPermissions()) {
            // A null latLon shows a toast and sends no requests.
            if(mAct.locationCoordinator.latLon == null) {
                Toast.makeText(context, "Couldn't get your location!", Toast.LENGTH_LONG).show()
            } else {
                // first is used as latitude and second as longitude, both converted to strings for
                // the query.
                latitude = mAct.locationCoordinator.latLon.first.toString()
                longitude = mAct.locationCoordinator.latLon.second.toString()

                val parameters = ArrayList<Pair<String, String>>()
                parameters.add(Pair("latitude", latitude))
                parameters.add(Pair("longitude", longitude))

                // All three requests share one parameter list; their reply order does not matter
                // because build waits on the flags.
                zoneCall(parameters)
                forecastConeCall(parameters)
                evacuationCall(parameters)
            }
        }

    }

    private fun getLastRefreshedTimestamp() {
        val today = Date()
        // Formats the current time with an abbreviated weekday, full month, day, literal "at" and
        // 12-hour time with marker, always in English regardless of the device locale.
        val format = SimpleDateFormat("EEE, MMMM d 'at' h:mm aa", Locale.ENGLISH).format(today)
        val timestamp = "Last Refreshed: $format"
        textViews?.get("lastRefreshed")?.text = timestamp
    }

    /**
     * Fetches evacuation statuses per zone; the parsed result supplies evacStatus for build.
     */
    private fun evacuationCall(parameters: ArrayList<Pair<String, String>>) {
        mAct.apiCoordinator.GET(
            evacStatusCallAddress,
            object : ReturnDelegate<String> {
                override fun receive(fString: String?) {
                    mAct.runOnUiThread(Runnable {
                        // Inside the delegate, error resolves to the delegate's own error method
                        // rather than Kotlin's top-level error, so a null body shows the retry
                        // text.
                        if (fString == null) {
                            error("No content")
                            return@Runnable
                        }

                        evacuationResponse = getEvacuationResponseFeed(fString)
                        evacCallFinished = true
                        // Build only once all three calls have returned
                        if(zoneCallFinished && forecastCallFinished && evacCallFinished) {
                            // This callback clears only its own flag before building.
                            evacCallFinished = false
                            build()
                        }
                    })
                }

                // Failures only change the zone title and address texts; the other cards keep
                // their previous values.
                override fun error(error: String) {
                    mAct.runOnUiThread(Runnable {
                        Log.e(TAG, error)
                        textViews?.get("zoneLetterTitle")?.text = "Unable to load"
                        textViews?.get("zoneLetterAddress")?.text = "Tap refresh to try again"
                    })
                }
            },
            Pair("x-api-key", arguments?.get("x-api-key") as String),
            parameters,
            ""
        )
    }

    /**
     * Fetches the forecast cone lookup; the parsed result supplies evacZone and address for build.
     */
    private fun forecastConeCall(parameters: ArrayList<Pair<String, String>>) {
        mAct.apiCoordinator.GET(
            forecastConeCallAddress,
            object : ReturnDelegate<String> {
                override fun receive(fString: String?) {
                    mAct.runOnUiThread(Runnable {
                        if (fString == null) {
                            error("No content")
                            return@Runnable
                        }

                        forecastConeResponse = getForecastConeResponseFeed(fString)
                        forecastCallFinished = true
                        // Same completion check as the evacuation callback, with this callback
                        // clearing only its own flag.
                        if(zoneCallFinished && forecastCallFinished && evacCallFinished) {
                            forecastCallFinished = false
                            build()
                        }
                    })
                }

                override fun error(error: String) {
                    mAct.runOnUiThread(Runnable {
                        Log.e(TAG, error)
                        textViews?.get("zoneLetterTitle")?.text = "Unable to load"
                        textViews?.get("zoneLetterAddress")?.text = "Tap refresh to try again"
                    })
                }
            },
            Pair("x-api-key", arguments?.get("x-api-key") as String),
            parameters,
            ""
        )
    }

    /**
     * Passes this fragment to ArcGisWidgetZoneCallClosure instead of an inline delegate; the
     * arguments must hold a String under "x-api-key", or the cast throws here as in the other two
     * calls.
     */
    private fun zoneCall(parameters: ArrayList<Pair<String, String>>) {
        mAct.apiCoordinator.GET(
            zoneCallAddress,
            ArcGisWidgetZoneCallClosure(this),
            Pair("x-api-key", arguments?.get("x-api-key") as String),
            parameters,
            ""
        )
    }

    /**
     * Looks up every card, text view and button once; the map keys here are the names build and
     * the error handlers use.
     */
    private fun initializer() {
        cardViews = mutableMapOf<String, CardView>(
            "zoneLetter" to findViewById(R.id.zoneLetterValueCard),
            "forecastZone" to findViewById(R.id.forecastZoneValueCard),
            "evac" to findViewById(R.id.evacValueCard)
        )

        textViews = mutableMapOf<String, TextView>(
            "zoneLetterValue" to findViewById(R.id.zoneLetterValue),
            "zoneLetterTitle" to findViewById(R.id.zoneLetterTitle),
            "zoneLetterAddress" to findViewById(R.id.zoneLetterAddress),
            "forecastZoneValue" to findViewById(R.id.forecastZoneValue),
            "evacValue" to findViewById(R.id.evacValue),
            "lastRefreshed" to findViewById(R.id.lastRefreshed)
        )

        // The listeners are attached later in onViewInflated, after the feed is parsed.
        infoBtn                 = findViewById(R.id.info_tab_btn)
        refreshBtn              = findViewById(R.id.refresh_tab_btn)


    }

    companion object {
        /**
         * @param args - OCVFragment args object containing info like id, name, type, etc.
         * @param activity - Reference to the current Coordinator Activity
         * @return - Returns the instantiated fragment populated with the passed in args
         */
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            // Sets the coordinator activity and wraps args in a Bundle under "args" before
            // returning the fragment.
            val fragment = ArcGisWidget()
            fragment.setCoordinatorAct(activity)
            val fArgs = Bundle()
            fArgs.putSerializable("args", args)
            fragment.setArguments(fArgs)
            return fragment
        }
    }
}
