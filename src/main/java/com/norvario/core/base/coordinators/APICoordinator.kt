/*
 * Wraps the app's network access: a Retrofit interface for reading JSON feeds, plus hand-built
 * Apache HTTP requests for form posts, JSON posts and signed GETs. The instance stores itself in a
 * companion field when constructed, so other code can reach it through getInstance. initAPI must
 * run before any signed call, since getHashAndTime, GET and submitFeedback read appID and
 * appSecret. Each POST, GET and submitFeedback builds a request and hands it to request, which
 * runs it through the network coordinator's runAsync with retries and then passes the response, or
 * null, to a callback.
 */
package com.norvario.core.base.coordinators

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.norvario.core.R
import com.norvario.core.base.Coordinator
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.error.OCVLog
import com.norvario.core.features.dynamic_water_calculator.WaterCalcFeed
import com.norvario.core.features.location_notification.LocationNotificationFeed
import com.norvario.core.features.onboarding_popup.StaticOnboardingPopupFeed
import com.norvario.core.features.pdf_viewer.PDFFeedData
import com.norvario.core.features.push_3.Push3Handler
import com.norvario.core.features.word_game.WordGameFeed
import com.norvario.core.models.AdsFeed
import com.norvario.core.models.AudioVideoPlaylistFeed
import com.norvario.core.models.BlogItem
import com.norvario.core.models.BoothTrackerFeed
import com.norvario.core.models.ChecklistFeed
import com.norvario.core.models.ContactsFeed
import com.norvario.core.models.DigestObject
import com.norvario.core.models.DynamicAssetTrackerFeed
import com.norvario.core.models.EmergencyInfoFeed
import com.norvario.core.models.GalleryFeed
import com.norvario.core.models.GoogleFormFeed
import com.norvario.core.models.MapV3Point
import com.norvario.core.models.MapV4Feed
import com.norvario.core.models.MedicationCalculatorFeed
import com.norvario.core.models.NarcanFeed
import com.norvario.core.models.OffenderWatchFeed
import com.norvario.core.models.PreparednessFeed
import com.norvario.core.models.Reminder
import com.norvario.core.models.SliderFeed
import com.norvario.core.models.SocialMediaComboFeed
import com.norvario.core.models.SubmenuSocialMediaFeed
import com.norvario.core.models.SubmenuTemplate
import com.norvario.core.models.WellnessCheckFeed
import com.norvario.core.transactions.ReturnDelegate
import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.msebera.android.httpclient.HttpResponse
import cz.msebera.android.httpclient.StatusLine
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity
import cz.msebera.android.httpclient.client.methods.HttpGet
import cz.msebera.android.httpclient.client.methods.HttpPost
import cz.msebera.android.httpclient.client.methods.HttpRequestBase
import cz.msebera.android.httpclient.client.methods.HttpUriRequest
import cz.msebera.android.httpclient.client.utils.URIBuilder
import cz.msebera.android.httpclient.entity.StringEntity
import cz.msebera.android.httpclient.impl.client.HttpClients
import cz.msebera.android.httpclient.message.BasicNameValuePair
import cz.msebera.android.httpclient.util.EntityUtils
import io.reactivex.Observable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.apache.commons.codec.binary.Hex
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Holds the API credentials and a coordinate pair on the shared instance; the activity is passed
 * to Coordinator, whose mAct supplies the network coordinator, package info and popups used below.
 */
class APICoordinator(activity: CoordinatorActivity) : Coordinator(activity) {
    /**
     * Retrofit endpoint declarations; each path is resolved against the base URL given to create.
     * Most wrap their payload in Internal, matching a JSON object whose data field holds the feed,
     * while the slider, gallery, digest, contacts, map v3 and offender watch feeds decode the body
     * directly. The three suspend functions return the decoded value instead of emitting it
     * through an Observable, and they send an xApiKey header.
     */
    interface API {

        @GET("public/{endpoint}")
        fun getPage(@Path("endpoint") endpoint: String):
                Observable<Internal<BlogItem>>

        @GET("public/{endpoint}")
        fun getSliderFeed(@Path("endpoint") endpoint: String):
                Observable<SliderFeed>

        @GET("public/{endpoint}")
        fun getMapFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<MapV4Feed>>

        @GET("public/{endpoint}")
        fun getMapV3Feed(@Path("endpoint") endpoint: String):
                Observable<List<MapV3Point>>

        @GET("public/{endpoint}")
        fun getGalleryFeed(@Path("endpoint") endpoint: String):
                Observable<GalleryFeed>

        @GET("public/{endpoint}")
        fun getAdsFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<AdsFeed>>

        /**
         * Unlike the public/ calls above, this path is resolved directly against the base URL with
         * no prefix segment.
         */
        @GET("{endpoint}")
        fun getDigestFeed(@Path("endpoint") endpoint: String):
                Observable<List<DigestObject>>

        @GET("{endpoint}")
        fun getContactsFeed(@Path("endpoint") endpoint: String):
                Observable<ContactsFeed>

        @GET("public/{endpoint}")
        fun getPreparednessFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<PreparednessFeed>>

        @GET("public/{endpoint}")
        fun getEmergencyInfoFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<EmergencyInfoFeed>>

        @GET("public/{endpoint}")
        fun getSocialMediaFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<SocialMediaComboFeed>>

        @GET("public/{endpoint}")
        fun getSubmenuSocialMediaFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<SubmenuSocialMediaFeed>>

        @GET("public/{endpoint}")
        fun getNarcanFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<NarcanFeed>>

        @GET("public/{endpoint}")
        fun getRemindersFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<Reminder>>

        @GET("public/{endpoint}")
        fun getChecklistFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<ChecklistFeed>>

        @GET("public/{endpoint}")
        fun getWellnessCheckFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<WellnessCheckFeed>>

        @GET("public/{endpoint}")
        fun getGoogleFormFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<GoogleFormFeed>>

        @GET("{endpoint}")
        fun getSubmenuTemplateFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<SubmenuTemplate>>

        @GET("{endpoint}")
        fun getWaterCalcFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<WaterCalcFeed>>

        @GET("{endpoint}")
        fun getAudioPlaylistFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<AudioVideoPlaylistFeed>>

        @GET("{endpoint}")
        fun getPublicLocationsFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<LocationNotificationFeed>>

        @GET("{endpoint}")
        fun getStaticOnboardingFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<StaticOnboardingPopupFeed>>

        /**
         * Retrofit returns the decoded body or throws, so callers need a coroutine and their own
         * error handling; the key travels in a header literally named xApiKey.
         */
        @GET("{endpoint}")
        suspend fun getDynamicAssetTracker(@Path("endpoint") endpoint: String, @Header("xApiKey") xAPIKey: String):
                Internal<DynamicAssetTrackerFeed>

        @GET("{endpoint}")
        fun getPDFFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<PDFFeedData>>

        @GET("{endpoint}")
        suspend fun getMedicationCalculator(@Path("endpoint") endpoint: String, @Header("xApiKey") xAPIKey: String):
                Internal<MedicationCalculatorFeed>

        @GET("{endpoint}")
        fun getSexOffenderFeed(@Path("endpoint") endpoint: String):
                Observable<OffenderWatchFeed>

        @GET("public/{endpoint}")
        fun getConferenceBoothFeed(@Path("endpoint") endpoint: String):
                Observable<Internal<BoothTrackerFeed>>

        @GET("{endpoint}")
        suspend fun getWordGame(@Path("endpoint") endpoint: String, @Header("xApiKey") xAPIKey: String):
                Internal<WordGameFeed>
    }

    /**
     * Set only through initAPI; it becomes part of the signed message and of GET routes.
     */
    var appID: String = ""
        private set
    /**
     * HMAC key for getHashAndTime; it is used only to sign and is never sent itself.
     */
    private var appSecret: String = ""

    var lat = 33.6143
    var lon = -85.835

    init {
        // Each construction replaces the shared instance, so getInstance returns the most recently
        // created coordinator, and calling it before any construction throws
        // UninitializedPropertyAccessException.
        apiInstance = this
    }

    /**
     * Signs the current Unix time in seconds followed by appID with HMAC-SHA256 keyed by
     * appSecret, and returns the hex digest with the time used. For example, time 1000 and appID
     * abc give the message 1000abc.
     */
    fun getHashAndTime(): Pair<String, Long> {
        try {
            // Dividing the millisecond clock by 1000 truncates, so calls within the same second
            // get the same time and the same hash.
            val time = System.currentTimeMillis() / 1000
            // Retrieve the string that will be hashed
            val message = time.toString() + appID

            // Sign the string with appSecret
            val sharedSecretKey = SecretKeySpec(appSecret.toByteArray(StandardCharsets.UTF_8), "HmacSHA256")
            // The SHA-256 MAC is 32 bytes, so the hex string returned below is always 64
            // characters.
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(sharedSecretKey)
            val macDataBytes = mac.doFinal(message.toByteArray(StandardCharsets.UTF_8))

            // Encode in Hexidecimal
            val rawHmac = Hex().encode(macDataBytes)
            // Get digest
            val hash = String(rawHmac, Charset.defaultCharset())

            return Pair(hash, time)
        } catch (e: Exception) {
            // Checked crypto exceptions, such as a missing algorithm or an invalid key, are
            // rethrown unchecked so callers need not declare them.
            throw RuntimeException(e)
        }
    }

    /**
     * Must run before the signed POST, a GET without an override, or submitFeedback, since those
     * read these fields to sign requests or build URLs.
     */
    fun initAPI(appID: String, appSecret: String) {
        this.appID = appID
        this.appSecret = appSecret
    }

    // HTTP REQUEST FUNCTIONS
    //====================================================================================================================================================

    fun request(request: HttpRequestBase, result: (HttpResponse?) -> Unit) {

        // The callback receives either the live response, which is closed right after the callback
        // returns, or null once the retry wrapper gives up or any other exception escapes.
        Bugsnag.leaveBreadcrumb("HTTP REQUEST", mapOf("request" to request.toString()), BreadcrumbType.REQUEST)
        Log.d("HTTP REQUEST", request.toString())

        // Fetching, retrying and invoking the callback all happen inside this block handed to
        // runAsync; the other two arguments are null.
        mAct.networkCoordinator.runAsync(null, {
            try {
                NetworkCoordinator.retryWithExponentialBackoff({
                    // A new default client is created on every attempt, so no connection pool is
                    // shared between calls or retries.
                    val result = HttpClients.createDefault().execute(request as HttpUriRequest?)

                    Log.d("HTTP RESPONSE", result.statusLine.toString())

                    Bugsnag.leaveBreadcrumb(
                        "HTTP RESPONSE",
                        mapOf(
                            "status" to result.statusLine.statusCode,
                            "reason" to result.statusLine.reasonPhrase,
                            "request" to request.toString()
                        ),
                        BreadcrumbType.REQUEST
                    )

                    // Rate limits and server errors are retried
                    if (result.statusLine.statusCode == 429 || result.statusLine.statusCode >= 500) {
                        // Throwing here is what hands control back to retryWithExponentialBackoff.
                        // A 503 or 429 therefore never reaches the callback on that attempt, while
                        // a 404 or 400 is passed on as a normal response.
                        throw RuntimeException("HTTP Error: ${result.statusLine.statusCode} ${result.statusLine.reasonPhrase}")
                    }

                    // Callback errors are caught here so they are logged and reported without
                    // escaping into the retry wrapper as if the request had failed.
                    try {
                        result.let { result(it) }
                    }
                    catch (e: Exception) {
                        Log.e("HTTP Response Handling", e.toString())
                        Bugsnag.notify(e)
                    }
                    finally {
                        // Callbacks must read the entity before returning, because a response kept
                        // for later use will find its stream closed.
                        result.close()
                    }
                })
            }
            catch (e: Exception) {
                Log.e("HTTP ERROR", e.toString())
                Bugsnag.notify(e)
                // Failure goes to the same callback as null, so every caller must handle a null
                // response.
                result.invoke(null)
            }
        }, null)
    }

    /**
     * Sends vars as a URL-encoded form to header plus route, with appID, hash and time appended as
     * the query string. For example, header base/ and route feed give
     * base/feed?appID=A&hash=H&time=T. The body text, or null on failure, goes to result.
     */
    fun POST(
        header: String,
        route: String,
        result: ReturnDelegate<String>,
        vararg vars: Pair<String, String>
    ) {
        // Despite its name, baseURI holds the hash and timestamp pair, not a URI.
        val baseURI = getHashAndTime()
        val request =
            HttpPost(header + route + '?' + "appID=" + this.appID + "&hash=" + baseURI.first + "&time=" + baseURI.second)
        val paramsVal = vars.map { BasicNameValuePair(it.first, it.second) }
        val params = ArrayList<BasicNameValuePair>(paramsVal)
        request.entity = UrlEncodedFormEntity(params)
        request(request) { response ->
            result.receive(response?.entity?.let { EntityUtils.toString(it) })
        }
    }

    /**
     * Unsigned variant: route is used as the complete URL and no query parameters are added. The
     * annotation exposes the encoding exception that UrlEncodedFormEntity's constructor declares
     * to Java callers.
     */
    @Throws(UnsupportedEncodingException::class)
    fun POST(route: String, result: ReturnDelegate<String>, vararg vars: Pair<String, String>) {
        val request = HttpPost(route)
        val paramsVal = vars.map { BasicNameValuePair(it.first, it.second) }
        val params = ArrayList<BasicNameValuePair>(paramsVal)
        request.entity = UrlEncodedFormEntity(params)
        OCVLog.d("OCV - Information", request.entity.toString())
        request(request) { response ->
            result.receive(response?.entity?.let { EntityUtils.toString(it) })
        }
    }

    /**
     * Posts a JSON object built from vars, with an optional extra header, and passes the status
     * line and body text to result, or null if the request failed.
     */
    fun POST(
        route: String,
        result: ReturnDelegate<Pair<StatusLine, String>>,
        header: Pair<String, String>?,
        vars: ArrayList<Pair<String, String>>
    ) {
        val request = HttpPost(route)

        // Compile for body
        val body = StringBuilder("{")
        // JSONObject.quote escapes quotes and control characters, so each key and value becomes a
        // JSON string, and values are never sent as numbers. For example, [(a, 1), (b, x)] builds
        // {"a":"1","b":"x", before the trailing comma is removed and the brace closed.
        for (v in vars) {
            body.append(
                JSONObject.quote(v.first) + ":" +
                        JSONObject.quote(v.second) +
                        ","
            )
        }

        // Drops the comma left after the last pair.
        body.deleteCharAt(body.length - 1)
        body.append("}")

        request.entity = StringEntity(body.toString())
        if (header != null) request.setHeader(header.first, header.second)
        // These setHeader calls run after the custom header, so a custom header named Accept or
        // Content-type is overwritten with the JSON values.
        request.setHeader("Accept", "application/json")
        request.setHeader("Content-type", "application/json")

        request(request) { response ->
            result.receive(response?.let { Pair(it.statusLine, EntityUtils.toString(it.entity)) })
        }
    }

    /**
     * Builds the URL by appending appIDOverride when it is given, otherwise appID, directly to
     * route, then adds vars as query parameters. For example, route base/apps/ with appID A and
     * vars [(q, x)] gives base/apps/A?q=x, so route must end exactly where the id belongs.
     */
    fun GET(
        route: String,
        result: ReturnDelegate<String>,
        header: Pair<String, String>?,
        vars: ArrayList<Pair<String, String>>,
        appIDOverride: String?
    ) {
        val uriBuilder: URIBuilder = if (appIDOverride != null) {
            URIBuilder(route + appIDOverride)
        } else {
            URIBuilder(route + appID)
        }

        for (v in vars) {
            // URIBuilder percent-encodes names and values when build runs, and repeated names are
            // kept as repeated parameters.
            uriBuilder.addParameter(v.first, v.second)
        }

        val request = HttpGet(uriBuilder.build())
        if (header != null) request.setHeader(header.first, header.second)

        request(request) { response ->
            result.receive(response?.entity?.let { EntityUtils.toString(it) })
        }
    }

    /**
     * Gathers package, device and push-token details and posts them, together with the user's
     * email, feedback and contact choice, as signed form fields to a fixed feedback endpoint. Any
     * non-null response, whatever its status, shows a confirmation popup; a failed request shows
     * nothing.
     */
    fun submitFeedback(email: String, feedback: String, contactChecked: Boolean) {


        mAct.networkCoordinator.runAsync(null, {
            // With hh and aa the time is 12-hour with an AM/PM marker, and Locale.ENGLISH keeps
            // that marker in English.
            val df = SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.ENGLISH)
            val pi = mAct.packageManager.getPackageInfo(mAct.packageName, 0)
            val versionNumber = pi.versionName
            val versionCode = pi.versionCode

            var installTime: String? = ""
            var updateTime: String? = ""

            try {
                // SimpleDateFormat.format accepts the Long values directly and treats them as
                // epoch milliseconds.
                installTime = df.format(pi.firstInstallTime)
                updateTime = df.format(pi.lastUpdateTime)
            } catch (_: Exception) {
            }

            val installDate = installTime
            val updateDate = updateTime

            // May be null; the device-info mapping below sends a null value as an empty string.
            val deviceToken: String? = Push3Handler.getDeviceToken(mAct)

            // Setup post request with params
            val baseURI = getHashAndTime()
            val request =
                HttpPost("https://api.appvendor.example/apps/feedback?appID=" + this?.appID + "&hash=" + baseURI.first + "&time=" + baseURI.second)
            // Keys are wrapped as formFields[...] and deviceInfo[...], so the server receives the
            // user's input and the device details as two separately named groups.
            val params = ArrayList<BasicNameValuePair>()

            // Send feedback fields
            params.addAll(
                mapOf(
                    "Email" to email,
                    "Contact Me" to if (contactChecked) "Yes" else "No",
                    "Feedback" to feedback
                ).map { BasicNameValuePair("formFields[${URLEncoder.encode(it.key, StandardCharsets.UTF_8.name())}]", URLEncoder.encode(it.value, StandardCharsets.UTF_8.name())) }
            )

            // Send device info
            params.addAll(
                mapOf(
                    "App Name" to mAct.getString(R.string.app_name),
                    "Version Number" to versionNumber,
                    "Build Number" to versionCode.toString(),
                    "First Install" to df.format(Date(installDate)),
                    "Last Update" to df.format(Date(updateDate)),
                    "Operating System" to Build.VERSION.RELEASE,
                    "Device" to (Build.MANUFACTURER + " " + Build.MODEL),
                    "Device Token" to deviceToken,
                    "Device Locale" to Locale.ENGLISH.displayName,
                    "Time Zone" to TimeZone.getDefault().getDisplayName(false, TimeZone.LONG),
                    "Feature Set Version" to "4.7.3"
                ).map { BasicNameValuePair("deviceInfo[${URLEncoder.encode(it.key, StandardCharsets.UTF_8.name())}]", URLEncoder.encode(it.value ?: "", StandardCharsets.UTF_8.name())) }
            )


            request.entity = UrlEncodedFormEntity(params)
            // Posting to the main looper lets the popup be shown safely from whatever thread runs
            // the response callback.
            request(request) { response -> response?.let { Handler(Looper.getMainLooper()).post { mAct.showRequestPopup("Feedback Submission.", mAct.getString(R.string.request_recieved), mAct.getString(R.string.ok)) } } }
        }, null)
    }

    /**
     * Envelope for responses whose payload sits under a top-level data key. Because data is
     * non-null, KotlinJsonAdapterFactory fails decoding when that key is missing or null.
     */
    data class Internal<T>(
        @Json(name = "data") val data: T
    )

    companion object {
        /**
         * Assigned by the init block of each new APICoordinator.
         */
        lateinit var apiInstance: APICoordinator
        @JvmStatic
        fun getInstance(): APICoordinator {
            return apiInstance
        }

        /**
         * addLast puts the reflective Kotlin factory after the built-in adapters, so standard
         * types keep their own adapters and Kotlin classes fall back to reflection.
         */
        private val moshi = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()

        /**
         * Builds a new Retrofit instance and service on every call. Retrofit rejects a baseUrl
         * that does not end with a slash, which keeps relative paths such as public/{endpoint}
         * resolving under it.
         */
        fun create(baseUrl: String): API {
            val retrofit =
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
            val service = retrofit.create(
                API::class.java
            )
            return service
        }
    }
}
