/*
 * Fetches app manifests by POST from a remote endpoint, parses the JSON response into
 * MainManifestFeed models, and makes them the app's active manifest. Each fetch method builds
 * appID-based query pairs and sends them with an x-api-key header through apiCoordinator.POST.
 * Each response goes to a ReturnDelegate callback that parses it with getManifestFeed and passes
 * the result to setAndConfigureManifest or, for menu features, only to currentManifest.
 * setAndConfigureManifest applies theme colors, optionally caches, and runs convertLanguage to set
 * the locale and overlay feature translations. A single shared instance holds the two volatile
 * manifest fields and an activity that setActivity must supply before any other method runs.
 */
package com.norvario.core.manifest

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.util.Pair
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.norvario.core.R
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.models.ManifestAPIResponse
import com.norvario.core.models.getManifestFeed
import com.norvario.core.transactions.Delegate
import com.norvario.core.transactions.ReturnDelegate
import com.squareup.moshi.JsonDataException
import cz.msebera.android.httpclient.StatusLine
import java.util.Locale

/**
 * Singleton class for parsing manifests into the proper internal models. Also loads manifests from cache.
 *
 * @constructor Creates an empty ManifestParser object.
 */
class ManifestParser {
    /**
     * Manifest currently on screen: parseManifestMenuFeature replaces only this field, while
     * setAndConfigureManifest sets it together with appManifest.
     */
    @Volatile
    var currentManifest: MainManifestFeed? = null
    /**
     * Top-level app manifest; parse() compares each fetched manifest against it and marks it as
     * the main manifest on success.
     */
    @Volatile
    var appManifest: MainManifestFeed? = null
    /**
     * Read by every method except getInstance and setActivity, so setActivity must run first;
     * parse() too relies on it, because setAndConfigureManifest and loadManifestFromCache use this
     * field rather than parse's parameter.
     */
    private lateinit var mAct: CoordinatorActivity // Used to get caches

    companion object {
        private var instance: ManifestParser? = null

        /**
         * Creates the instance on the first call and returns that same instance on later calls.
         */
        fun getInstance(): ManifestParser {
            if (instance == null) {
                instance = ManifestParser()
            }
            return instance!!
        }
    }

    /**
     * The function to handle parsing of the main manifest via network.
     */
    fun parse(mAct: CoordinatorActivity, onParse: Delegate) {
        Bugsnag.leaveBreadcrumb("ManifestParser parse()")
        // Add the required params: AppID from the resources, platform indicator, app version, and app build.
        val manifestQueries: ArrayList<Pair<String, String>> = arrayListOf()
        manifestQueries.add(Pair("appID", mAct.resources.getString(R.string.app_id)))
        manifestQueries.add(Pair("platform", "android"))

        try {
            val info = mAct.packageManager.getPackageInfo(mAct.packageName, 0)
            // Dots become underscores, so a versionName of 4.7.3 is sent as 4_7_3.
            manifestQueries.add(Pair("version", info.versionName.toString().replace(".", "_")))
            manifestQueries.add(Pair("build", info.versionCode.toString()))
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val callback: ReturnDelegate<Pair<StatusLine, String>> = object :
            ReturnDelegate<Pair<StatusLine, String>> {
            override fun receive(value: Pair<StatusLine, String>?) {
                Bugsnag.leaveBreadcrumb("ManifestParser parse() receive()", mapOf(
                    "Status Code" to value?.first?.statusCode
                ), BreadcrumbType.REQUEST)
                // A missing response takes the same cache fallback as any other failure.
                if (value == null) {
                    error("No Response")
                } else {
                    var manifest: ManifestAPIResponse? = null
                    try {
                        val manifestResponse = getManifestFeed(value.second)
                        // The manifest key is stored before the comparison below, so it is saved
                        // even when the fetched manifest is then treated as an error.
                        mAct.setManifestKey(manifestResponse.results.manifestKey)
                        manifest = manifestResponse
                    } catch (jsonException: JsonDataException) {
                        OCVLog.e("Moshi Parsing Exception", jsonException.message)
                        error("Default error") // Fall back to error
                        return
                    }

                    // A fetched manifest equal (by MainManifestFeed's equals) to the one already
                    // loaded goes to error(), which reloads the cached copy and still runs
                    // onParse.
                    if (manifest!!.results.manifest == appManifest && appManifest != null) error("Default error") // Fall back to error
                    else {
                        val startTime = System.currentTimeMillis()
                        // Passing true writes the manifest to the cache under "manifest"/"main",
                        // which loadManifestFromCache later reads.
                        setAndConfigureManifest(manifest.results.manifest, true)
                        // appManifest can only be null here if the response held no manifest,
                        // because setAndConfigureManifest then returns without assigning it.
                        if (appManifest == null) {
                            mAct.displayToast("Error loading the app. Please try again later. Error Code: Lookup")
                        } else {
                            appManifest!!.isMainManifest = true
                            // This has ran successfully, so that is now the inital item set.
                            mAct.runOnUiThread {
                                // onParse is posted to the UI thread because the callback may
                                // arrive on another thread.
                                onParse.execute()
                            }
                            OCVLog.d("OCV - Information", "Manifest layout built successfully in ${System.currentTimeMillis() - startTime}ms.")
                        }
                    }
                }
            }

            // The whole fallback runs on the UI thread; onParse runs only if a cached manifest
            // loads, otherwise the user sees a toast.
            override fun error(error: String) {
                Bugsnag.leaveBreadcrumb("ManifestParser parse() error()")
                // Load from cache.
                mAct.runOnUiThread {
                    try {
                        loadManifestFromCache()
                        // The alert appears only when offline; a failed request while online shows
                        // cached content without notice.
                        if (!mAct.networkCoordinator.checkInternet()) {
                            OCVDialog.createAlertDialog(mAct, "You are viewing cached content. Check your internet connection.")
                        }
                        onParse.execute()
                    } catch (e: Exception) {
                        // Error loading cache
                        mAct.displayToast("You are not connected to the internet. Please check your connection and try again.")
                        OCVLog.e("OCV - Caching Error", "No cached manifest")
                    }
                }
            }
        }
        mAct.apiCoordinator.POST("https://app.api.example/prod/manifest", callback, Pair("x-api-key", mAct.resources.getString(R.string.aws_api_key)), manifestQueries)
    }

    /**
     * Fetches the manifest for a given key and installs it as the app manifest without caching,
     * reporting "Success" or "No Manifest" to the delegate.
     */
    fun parseManifestByKey(key: String?, delegate: ReturnDelegate<String>) {
        val manifestQueries: ArrayList<Pair<String, String>> = arrayListOf()
        manifestQueries.add(Pair("appID", mAct.resources.getString(R.string.app_id)))
        manifestQueries.add(Pair("manifestKey", key))


        val callback: ReturnDelegate<Pair<StatusLine, String>> = object :
            ReturnDelegate<Pair<StatusLine, String>> {
            override fun receive(value: Pair<StatusLine, String>?) {
                if (value == null) {
                    error("No Response")
                } else {
                    try {
                        val results = getManifestFeed(value.second).results
                        val manifest: MainManifestFeed = results.manifest
                        setAndConfigureManifest(manifest, false)
                        mAct.setManifestKey(results.manifestKey)
                        delegate.receive("Success")
                    } catch (e: Exception) {
                        error("No Manifest")
                    }
                }
            }

            override fun error(error: String) {
                OCVLog.e("OCV - Caching Error", "No cached manifest")
                // The delegate always receives the same "No Manifest" text, whatever caused the
                // failure.
                delegate.error("No Manifest")
            }
        }
        mAct.apiCoordinator.POST("https://app.api.example/prod/manifest", callback, Pair("x-api-key", mAct.resources.getString(R.string.aws_api_key)), manifestQueries)
    }

    /**
     * Parse a feature from the way the Menu of ManifestButtons sends you to them.
     *
     * Set the current manifest as a feature to this manifest.
     *
     * @param key The key of the manifest feature to parse.
     * @param delegate The callback function that gets executed upon parse success.
     */
    fun parseManifestMenuFeature(key: String?, delegate: Delegate) {
        val manifestQueries: ArrayList<Pair<String, String>> = arrayListOf()
        manifestQueries.add(Pair("appID", mAct.resources.getString(R.string.app_id)))
        manifestQueries.add(Pair("manifestKey", key))
        val callback: ReturnDelegate<Pair<StatusLine, String>> = object :
            ReturnDelegate<Pair<StatusLine, String>> {
            override fun receive(value: Pair<StatusLine, String>?) {
                if (value == null) {
                    error("No Response")
                } else {
                    try {
                        val results = getManifestFeed(value.second).results
                        val manifest: MainManifestFeed = results.manifest
                        currentManifest = manifest
                        mAct.setManifestKey(results.manifestKey)
                        convertLanguage(manifest)
                        // The delegate runs on the callback's thread, not posted to the UI thread.
                        delegate.execute()
                    } catch (e: Exception) {
                        error("No Manifest")
                    }
                }
            }

            // On failure the delegate is never called; only a toast and a log entry result.
            override fun error(error: String) {
                mAct.displayToast("You are not connected to the internet. Please check your connection and try again.")
                OCVLog.e("OCV - Caching Error", "No cached manifest")
            }
        }
        mAct.apiCoordinator.POST("https://app.api.example/prod/manifest", callback, Pair("x-api-key", mAct.resources.getString(R.string.aws_api_key)), manifestQueries)
    }

    /**
     * Sends the key as "key" to the allinone endpoint with a fixed featureSetVersion, then
     * installs the result like parseManifestByKey.
     */
    fun parseAllInOneLogin(key: String?, delegate: ReturnDelegate<String>) {
        val manifestQueries: ArrayList<Pair<String, String>> = arrayListOf()
        manifestQueries.add(Pair("appID", mAct.resources.getString(R.string.app_id)))
        manifestQueries.add(Pair("key", key))
        manifestQueries.add(Pair("platform", "android"))
        manifestQueries.add(Pair("featureSetVersion", "4.7.3"))

        val callback: ReturnDelegate<Pair<StatusLine, String>> = object :
            ReturnDelegate<Pair<StatusLine, String>> {
            override fun receive(value: Pair<StatusLine, String>?) {
                if (value == null) {
                    error("No Response")
                } else {
                    try {
                        val results = getManifestFeed(value.second).results
                        val manifest: MainManifestFeed = results.manifest
                        setAndConfigureManifest(manifest, false)
                        mAct.setManifestKey(results.manifestKey)
                        delegate.receive("Success")
                    } catch (e: Exception) {
                        error("No Manifest")
                    }
                }
            }

            override fun error(error: String) {
                delegate.error("Could not parse manifest")
            }
        }
        mAct.apiCoordinator.POST("https://app.api.example/prod/allinone", callback, Pair(
            "x-api-key", mAct.resources.getString(R.string.aws_api_key)), manifestQueries)

    }

    /**
     * Load all configurations from the manifest, most notably the theme.
     */
    fun setAndConfigureManifest(manifest: MainManifestFeed?, cache: Boolean) {
        if (manifest == null) {
            return
        }
        appManifest = manifest
        currentManifest = manifest
        mAct.setAppColor(Color.parseColor(manifest.primaryHex))
        // The nav bar text color is applied only when provided, so an empty value keeps the
        // existing color.
        if (!mAct.isNullOrEmpty(manifest.navBarTextColor)) {
            mAct.setNavBarTextColor(manifest.navBarTextColor)
        }
        if (cache) {
            mAct.transactionCoordinator.cache("manifest", "main", manifest)
        }
        convertLanguage(manifest)
    }

    /**
     * The function to handle parsing of the main manifest via storage.
     */
    internal fun loadManifestFromCache() {
        // The cast throws if nothing is cached under "manifest"/"main"; parse's error() catches
        // this and shows a toast.
        val manifest: MainManifestFeed = mAct.transactionCoordinator.load("manifest", "main") as MainManifestFeed
        setAndConfigureManifest(manifest, false)
    }

    /**
     * Applies the activity's language code to the default Locale and the resources, then overlays
     * translated feature values for languages the manifest supports. The cast requires mAct to be
     * a ManifestActivity.
     */
    private fun convertLanguage(manifest: MainManifestFeed) {
        // Set app language
        val appLanguage = (mAct as ManifestActivity).languageCode
        val res = mAct.resources
        // Change locale settings in the app.
        val conf: Configuration = res.configuration
        val locale = Locale(appLanguage)
        Locale.setDefault(locale)
        conf.setLocale(locale)
        mAct.createConfigurationContext(conf)
        val dm1: DisplayMetrics = res.displayMetrics
        res.updateConfiguration(conf, dm1)
        // English only updates the locale; features keep their manifest text.
        if (appLanguage == "en") return
        // Translate features
        val availableLanguages: List<String>? = manifest.languages
        // Translation is skipped when the manifest lists no languages or not the app's language.
        if (availableLanguages == null || !availableLanguages.contains(appLanguage)) return
        try {
            val languageCode = (mAct as ManifestActivity).languageCode
            manifest.features.values.forEach { feature ->
                val translation: FeatureObject? = feature.translation?.get(languageCode)
                // Each declared field of the translation object is copied onto the feature in
                // place, so the untranslated values are lost. For example, a translation with
                // title "Inicio" and description "" changes the title and keeps the original
                // description.
                translation?.let { t ->
                    t.javaClass.declaredFields.forEach { f ->
                        f.isAccessible = true
                        val value = f.get(t)
                        // Null fields and the translation map itself are skipped, so the feature
                        // keeps its own translations for later lookups.
                        if (value == null || f.name == "translation") return@forEach
                        if (value is String && value == "") return@forEach
                        f.set(feature, value)
                    }
                }
            }
        } catch (e: Exception) {
            // A reflection failure stops the loop; features already overwritten stay translated.
            Log.e("Translation", e.message ?: "Error with translating features")
        }
    }

    /**
     * Sets the activity used for resources, caching and network calls.
     */
    fun setActivity(mAct: CoordinatorActivity) {
        // Must be called before any other method here, since they all read this field.
        this.mAct = mAct
    }
}
