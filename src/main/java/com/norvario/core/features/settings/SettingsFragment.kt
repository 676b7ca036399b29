/*
 * Builds the settings screen as a list of tappable rows: onViewInflated fills a Vector of
 * SettingsItem objects, each with a title, a description, one icon source and a Delegate to run on
 * tap, then passes the list to SettingsAdapter together with the settings_list RecyclerView. Which
 * rows appear depends on the manifest (languages, login options, extra features), on preferences
 * (has_weather, developer) and on the fragment arguments (city, vertical), and the order of the
 * add calls is the order on screen. Taps on the app icon button go through onClick to iconCount,
 * which counts them against a Handler-posted reset. The seventh tap opens a PIN dialog, and
 * checkSecretPin posts the entered PIN to the API with an IconPressVerifyDelegate callback. Small
 * factory methods create the delegates, comparator and adapter that these paths use.
 */
package com.norvario.core.features.settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.base.coordinators.APICoordinator
import com.norvario.core.base.recycler.BaseViewHolder
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.features.page.PageFragment
import com.norvario.core.features.push_3.Push3Handler
import com.norvario.core.features.push_3.Registration
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.manifest.runners.ManifestResourceRunner
import com.norvario.core.models.FeatureObject
import com.norvario.core.transactions.Delegate
import com.norvario.core.transactions.ValueDelegate
import com.norvario.core.utility.AnalyticsManager
import com.norvario.core.utility.LanguageManager
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.util.Locale
import java.util.Vector

import kotlin.jvm.JvmStatic

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * The fragment is itself the click listener for the app icon button, and its tap counter, Handler
 * and isRunning flag are shared between iconCount and the delayed reset callback it posts.
 */
open class SettingsFragment : OCVFragment() {
    var apiCoordinator: APICoordinator? = null
        private set
    private var settingsRecycler: RecyclerView? = null
    private var appIconIB: ImageButton? = null
    /**
     * Counts app icon taps toward seven. It is set back to 0 when the seventh tap opens the PIN
     * dialog or when a posted reset callback runs.
     */
    private var iconNumCount = 0
    /**
     * Created with the no-argument constructor, so it runs its callbacks on the looper of the
     * thread that constructs the fragment. Only iconCount posts to it, and it removes callbacks
     * with a null token, which clears every pending post.
     */
    val handler = Handler()
    /**
     * Set to true only inside the delayed reset callback, after the count has already been zeroed.
     * The next tap sees it, clears the handler and sets it back to false before counting.
     */
    var isRunning = false

    companion object {

        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity) : BaseFragment {
            // The activity is attached before the arguments, and the OCVArgs object is stored as a
            // Serializable under the "args" key of the fragment's Bundle.
            val fragment = SettingsFragment()
            fragment.setCoordinatorAct(activity)
            val b = Bundle()
            b.putSerializable("args", args)
            fragment.setArguments(b)
            return fragment
        }
    }

    /**
     * Runs the loading indicator for the whole build: startLoading first, stopLoading only after
     * every row is assembled and just before the adapter is created.
     */
    override fun onViewInflated() {
        mAct.startLoading()
        header = "Settings"

        // Assembled as versionName, versionCode in parentheses, the fixed core string and the
        // manifest key, joined with " | ". Any exception ends the appends early and keeps whatever
        // was built so far. For example, a failing getPackageInfo leaves it empty. The result
        // becomes the Licenses row description and is also handed to the adapter.
        var versionStr = ""
        try {
            versionStr += requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
            versionStr += " (" + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionCode + ")"
            versionStr += " | 4.7.3 | " + mAct.manifestKey
        } catch (ignored: Exception) { }
        // Rows appear on screen in the order they are added to this Vector.
        val settings = Vector<SettingsItem>()
        settings.add(
            SettingsItem(
                "Notification Settings",
                "Register and deregister notification channels", R.drawable.bell_settings, { Registration(mAct).initDialog() })
        )
        settings.add(
            SettingsItem(
                "Verify Push Registration",
                "Check to make sure your push registration is functioning properly.", R.drawable.badge_check, {
                    // This reads the app-level notification switch. When notifications are
                    // blocked, a dialog offers to open the app's system details screen instead of
                    // running the check. When they are allowed, Push3Handler verifies the
                    // registration and reports to a VerifyPushDelegate built by
                    // verifyPushCallback.
                    val isNotificationEnabled = NotificationManagerCompat.from(mAct).areNotificationsEnabled()
                    if (!isNotificationEnabled) {
                        val verifyPushView = LayoutInflater.from(mAct).inflate(R.layout.verify_push_permission, null, false) as LinearLayout
                        val enableCard = verifyPushView.findViewById<CardView>(R.id.verify_push_permission_enable_card)
                        enableCard!!.setOnClickListener {
                            //Open Application settings
                            val intent = Intent()
                            intent.action =
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // A "package" URI naming this app makes the details settings screen
                            // open on this app's own page.
                            val uri = Uri.fromParts("package", mAct.packageName, null)
                            intent.data = uri
                            mAct.startActivity(intent)
                        }
                        val cancelCard = verifyPushView.findViewById<CardView>(R.id.verify_push_permission_cancel_card)
                        cancelCard!!.setOnClickListener { OCVDialog.dismiss() }
                        OCVDialog.createDialog(mAct, "Verify Push Registration", verifyPushView)
                    } else {
                        Push3Handler.verifyUserPush(mAct, verifyPushCallback(), "true")
                    }
                })
        )
        settings.add(
            SettingsItem(
                "Access Controls",
                "View and change permissions, uninstall, etc.", R.drawable.location_arrow, {
                    // This opens the same app details screen as the enable card in the push
                    // verification dialog.
                    val intent = Intent()
                    intent.action =
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts("package", mAct.packageName, null)
                    intent.data = uri
                    mAct.startActivity(intent)
                })
        )
        // The language row is added only when the manifest exists and lists at least one language.
        // A null manifest or a null list compares as not true and skips it.
        if ((mAct as ManifestActivity).manifest?.languages?.isNotEmpty() == true) {
            settings.add(
                SettingsItem(
                    mAct.resources.getString(R.string.language_settings_title),
                    mAct.resources.getString(R.string.language_settings_subtitle),
                    R.drawable.settingslangauge, {
                        val languageCode = (mAct as ManifestActivity).languageCode
                        val dialog = Dialog(mAct)
                        dialog.setContentView(
                            LayoutInflater.from(mAct).inflate(R.layout.dialog_language_settings, null, false)
                        )
                        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                        val langName = dialog.findViewById<TextView>(R.id.widget_language_desc)
                        val curLang = LanguageManager.getLanguageFromCode(languageCode)
                        // When the current code has no known language, the description falls back
                        // to "English".
                        val closestToLang = curLang?.languageName ?: "English"
                        val langDescFormat = mAct.resources.getString(R.string.language_settings_desc)
                        langName!!.text = String.format(langDescFormat, closestToLang)
                        val separator = View(mAct)
                        separator.setBackgroundColor(Color.GRAY)
                        separator.layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mAct.getDP(1))
                        val languagesContainer = dialog.findViewById<LinearLayout>(R.id.languages_container)
                        languagesContainer!!.addView(separator)
                        // English is offered first unless it is already active. Then come the
                        // manifest languages sorted with LanguageSortComparator, skipping the
                        // active code. buildLanguageButton returns early for any code other than
                        // en, es, fr or it, so other codes add no button.
                        if (languageCode != "en")
                            buildLanguageButton("en", languagesContainer, dialog)
                        val languages = (mAct as ManifestActivity).manifest?.languages!!
                        // sortedWith returns a new sorted list, so the manifest's own language
                        // list keeps its order.
                        languages.sortedWith(languageSortComparator()).forEach {
                            if (languageCode != it)
                                buildLanguageButton(it, languagesContainer, dialog)
                        }
                        dialog.findViewById<View>(R.id.cancel_btn)!!.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.show()
                    }))
        }
        // The weather rows depend only on whether the key "has_weather" is present in preferences,
        // not on its stored value.
        if (mAct.preferences.contains("has_weather")) {
            settings.add(
                SettingsItem(
                    "Weather Widget Settings",
                    "Toggle between using the current location for weather and the built-in location", R.drawable.cloud_sun, {
                        val countyName = arguments["city"] as String?
                        val isUsingLocal =  mAct.transactionCoordinator
                            .load("weather_location", "isUsingLocal") as Boolean
                        // The dialog names the source now in use: "your current location" when the
                        // cached flag is true, and otherwise the "city" argument.
                        val isUsingLocalName = if (isUsingLocal == true) "your current location" else countyName!!
                        val dialog = Dialog(mAct)
                        dialog.setContentView(
                            LayoutInflater.from(mAct).inflate(
                                R.layout.dialog_weather_settings,
                                null,
                                false
                            )
                        )
                        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                        val msg = dialog.findViewById<TextView>(R.id.widget_settings_desc)
                        msg!!.text = mAct.resources.getString(R.string.weather_settings_desc) + " $isUsingLocalName."
                        val useLocal = dialog.findViewById<View>(R.id.widget_settings_local)
                        useLocal!!.setOnClickListener {
                            // The choice is cached under the "weather_location" and "isUsingLocal"
                            // keys, the same pair read when the dialog opens. The county button
                            // below writes false to the same pair.
                            mAct.transactionCoordinator
                                .cache("weather_location", "isUsingLocal", true)
                            dialog.dismiss()
                        }
                        val useCounty = dialog.findViewById<Button>(R.id.widget_settings_county)
                        useCounty!!.text = "Show $countyName"
                        useCounty.setOnClickListener {
                            mAct.transactionCoordinator
                                .cache("weather_location", "isUsingLocal", false)
                            dialog.dismiss()
                        }
                        val cancel = dialog.findViewById<View>(R.id.widget_settings_cancel)
                        cancel!!.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.show()
                    }))
            // The label is fixed when the row is built: "auto" shows Auto, "ca" shows Canada, "us"
            // shows United States, and any other stored value shows SI Units.
            var weatherUnit = mAct.preferences.getString("units", "auto")
            val unitString = "Weather Units - " + (if (weatherUnit == "auto") "Auto" else if (weatherUnit == "ca") "Canada" else if (weatherUnit == "us") "United States" else "SI Units")
            settings.add(
                SettingsItem(
                    unitString,
                    "Cycle through the units shown in the Weather Widget and Weather feature.", R.drawable.ruler, object: ValueDelegate<SettingsViewHolder> {

                        // Cycles the "units" preference auto to ca to us and back to auto. Any
                        // other stored value, for example "si", becomes "auto". apply() writes
                        // asynchronously, but the change is visible at once to later reads of the
                        // same SharedPreferences.
                        override fun execute() {
                            var weatherUnit = mAct.preferences.getString("units", "auto")
                            weatherUnit = when (weatherUnit) {
                                "auto" -> "ca"
                                "ca" -> "us"
                                else -> "auto"
                            }
                            val editor = mAct.preferences.edit()
                            editor.putString("units", weatherUnit)
                            editor.apply()
                        }

                        // Advances the unit first and then reads it back, so the holder's title
                        // shows the new unit. For example, "ca" becomes "us" and the row reads
                        // "Weather Units - United States" without the list being rebuilt.
                        override fun execute(value: SettingsViewHolder) {
                            execute()
                            var weatherUnit = mAct.preferences.getString("units", "auto")
                            val unitString = "Weather Units - " + (if (weatherUnit == "auto") "Auto" else if (weatherUnit == "ca") "Canada" else if (weatherUnit == "us") "United States" else "SI Units")
                            value.title!!.text = unitString
                        }
                    })
            )
        }

        // Delete Account needs three things: a logged-in user, login.showDeleteAccount set to
        // true, and a non-empty deleteAccountFeature key. On tap, the fragment coordinator's
        // action runner runs the manifest feature stored under that key.
        if ((mAct as ManifestActivity).isUserLoggedIn) {
            val login = (mAct as ManifestActivity).manifest?.login
            val showDelete = login?.showDeleteAccount == true
            if (showDelete) {
                val deleteAccountFeature = (mAct as ManifestActivity).manifest?.login?.deleteAccountFeature
                if (!deleteAccountFeature.isNullOrEmpty()) {
                    settings.add(
                        SettingsItem(
                            "Delete Account",
                            "Tap to delete account.", R.drawable.exit, {
                                val actionRunner = mAct.fragmentCoordinator.actionRunner
                                actionRunner.runFeature((mAct as ManifestActivity).manifest, (mAct as ManifestActivity).manifest!!.features[(mAct as ManifestActivity).manifest!!.login!!.deleteAccountFeature])
                            }
                        )
                    )
                }
            }
        }
        // Sign Out is hidden for all-in-one public apps. After signOut, all-in-one private and
        // dropdown apps call rebuildNewManifest, and every other app calls rebuild.
        if ((mAct as ManifestActivity).isUserLoggedIn && !(mAct as ManifestActivity).isAllInOnePublic){
            settings.add(
                SettingsItem(
                    "Sign Out",
                    "Tap to sign out of the app.", R.drawable.exit, {
                        (mAct as ManifestActivity).signOut()

                        if ((mAct as ManifestActivity).isAllInOnePrivate || (mAct as ManifestActivity).isDropdown)
                            (mAct as ManifestActivity).rebuildNewManifest()
                        else
                            (mAct as ManifestActivity).rebuild()
                    }
                )
            )
        }
        settings.add(
            SettingsItem(
                "Share Our App",
                "Share a link to the " + getString(R.string.app_name) + " app!", R.drawable.share_alt, {
                    mAct.transactionCoordinator.shareApp()
                })
        )
        // The developer rows appear only when the boolean preference "developer" is true, and it
        // defaults to false.
        if (mAct.preferences.getBoolean("developer", false)) {
            settings.add(
                SettingsItem(
                    "Last Session Log",
                    "View the log of the last session", R.drawable.checklist, {
                        // Opens LogFragment through the fragment coordinator, passing null as its
                        // second argument.
                        mAct.fragmentCoordinator.newFragment(LogFragment.newInstance(mAct, null))
                    })
            )
            settings.add(
                SettingsItem(
                    "Push Token",
                    "Share the push token", R.drawable.report, { mAct.preferences.getString("push3_token", "No push token found!") })
            )
            settings.add(
                SettingsItem(
                    "Feature Version Submission",
                    "Submit the app's current versions to the Control Panel", R.drawable.submit_a_tip, {
                        // The dialog collects an email and a password. On submit, the form posts
                        // those with the package versionCode (sent under "parseFeed"), the
                        // versionName, the OS name and the core version string. The response goes
                        // to a VersionSubmitDelegate that holds this dialog and this fragment.
                        val versionDialog = Dialog(mAct, R.style.OCVDefaultDialog)
                        versionDialog.setContentView(LayoutInflater.from(mAct).inflate(R.layout.version_dialog, null, false))
                        val featureEmail = versionDialog.findViewById<EditText>(R.id.feature_username)
                        val featurePassword = versionDialog.findViewById<EditText>(R.id.feature_password)
                        versionDialog.findViewById<View>(R.id.feature_submit)!!.setOnClickListener { v1: View? ->
                            try {
                                val packageInfo = mAct.packageManager.getPackageInfo(mAct.packageName, 0)
                                mAct.apiCoordinator.POST(
                                    "https://api.myocv.com/",
                                    "apps/feature/version",
                                    featureVersionCallback(versionDialog, this@SettingsFragment),
                                    Pair("email", featureEmail!!.text.toString()),
                                    Pair("pass", featurePassword!!.text.toString()),
                                    Pair("parseFeed", packageInfo.versionCode.toString()),
                                    Pair("version", packageInfo.versionName),
                                    Pair("os", "android"),
                                    Pair("features[Core Feature Version]", "4.7.3"))
                            } catch (e: PackageManager.NameNotFoundException) {
                                // When the package lookup fails, the error is only printed, no
                                // request is sent and the dialog stays open.
                                e.printStackTrace()
                            }
                        }
                        versionDialog.show()
                    })
            )
        }
        settings.add(
            SettingsItem(
                "Review on App Store",
                "Opens the Play Store where you can review the app", R.drawable.star, {
                    // The store details page is addressed by this app's package name, and
                    // setPackage restricts the intent to the Play Store app instead of any handler
                    // of the link.
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    marketIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + mAct.packageName)
                    marketIntent.setPackage("com.android.vending")
                    startActivity(marketIntent)
                })
        )
        settings.add(
            SettingsItem(
                "Send App Diagnostic Report",
                "Submit feedback directly to the development team.", R.drawable.comments_settings, {
                    // Opens DevFeedbackFragment with an empty OCVArgs.
                    mAct.fragmentCoordinator.newFragment(
                        DevFeedbackFragment.newInstance(
                            mAct,
                            OCVArgs()
                        )
                    )
                })
        )
        (mAct as ManifestActivity).manifest?.settingsExtraFeatures?.forEach {
            // Each key in settingsExtraFeatures becomes a row only if it maps to a non-null
            // feature. Keys missing from the features map are skipped silently.
            if ((mAct as ManifestActivity).manifest?.features?.containsKey(it) != true) return@forEach
            val extraButtonFeature = (mAct as ManifestActivity).manifest?.features?.get(it) ?: return@forEach
            val manifestActionRunner = ManifestActionRunner.getInstance(mAct)
            val feed = (mAct as ManifestActivity).manifest
            // The icon source is chosen in priority order: a bundled image, then imageURL, then no
            // icon. Passing a bare null picks the constructor whose icon parameter is Int?,
            // because that is the only nullable icon parameter.
            if (!extraButtonFeature.image.isNullOrEmpty())
            {
                val resourceRunner = ManifestResourceRunner.getInstance(mAct)!!
                val drawable = resourceRunner.getMenuIcon(extraButtonFeature.image)!!
                // MULTIPLY with opaque black sets every color channel to zero while keeping the
                // drawable's own alpha, so the menu icon draws as a black silhouette.
                drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                settings.add(SettingsItem(extraButtonFeature.title!!, "Extra Feature Settings Button",
                    drawable) { manifestActionRunner.runFeature(feed, extraButtonFeature) })
            }
            else if (!extraButtonFeature.imageURL.isNullOrEmpty())
            {
                settings.add(SettingsItem(extraButtonFeature.title!!, "Extra Feature Settings Button",
                    extraButtonFeature.imageURL!!) { manifestActionRunner.runFeature(feed, extraButtonFeature) })
            }
            else
            {
                settings.add(SettingsItem(extraButtonFeature.title!!, "Extra Feature Settings Button",
                    null) { manifestActionRunner.runFeature(feed, extraButtonFeature) })
            }
        }
        // The Vertical row appears when the "vertical" argument is present and is not "none" in
        // any letter case. Its tap does nothing.
        if (arguments["vertical"] != null && !(arguments["vertical"] as String).equals(
                "none",
                ignoreCase = true
            )
        ) {
            settings.add(
                SettingsItem(
                    "Vertical",
                    "Vertical for current app.", R.drawable.moreplus, {})
            )
        }
        settings.add(
            SettingsItem(
                "Accessibility Statement",
                "View developer accessibility statement.", R.drawable.accessibility_statement, {
                    // The statement opens as a PageFragment configured with a title, a feed
                    // address and an analytics ID.
                    mAct.fragmentCoordinator.newFragment(
                        PageFragment.newInstance(
                            OCVArgs(
                                SerialPair("title", "Accessibility Statement"),
                                SerialPair("feed", "https://cdn.myocv.com/legal/accessibilityStatement.json"),
                                SerialPair("analyticsID", "accessibilityStatement")
                            ), mAct))
                })
        )
        // The row's description is versionStr, so the version details show under the Licenses
        // title.
        settings.add(
            SettingsItem(
                "Licenses",
                versionStr, R.drawable.file_certificate, {
                    val licensesView = LayoutInflater.from(mAct).inflate(R.layout.license_view, null, false) as ScrollView
                    val licenseText = licensesView.findViewById<TextView>(R.id.license_text)
                    // The raw licenses resource is read line by line, and each line gets a "\n"
                    // appended. The use block closes the reader even if reading fails, and after
                    // an IOException whatever was read so far is still shown.
                    val inputStream = resources.openRawResource(R.raw.licenses)
                    val builder = StringBuilder()
                    try {
                        BufferedReader(InputStreamReader(inputStream)).use { r ->
                            var line: String?
                            while (null != r.readLine().also { line = it }) {
                                builder.append(line).append("\n")
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    licenseText!!.text = builder.toString()
                    OCVDialog.createDialog(mAct, "License Information", licensesView as View)
                })
        )
        // The boolean resource customPrivacyPolicy decides whether this row appears. Its title,
        // description and feed address come from the customPrivacyPolicyName and
        // customPrivacyPolicyLink strings.
        if (resources.getBoolean(R.bool.customPrivacyPolicy)) {
            settings.add(
                SettingsItem(
                    getString(R.string.customPrivacyPolicyName) + " Privacy Policy",
                    "View " + getString(R.string.customPrivacyPolicyName) + " privacy policy.", R.drawable.lock_alt, {
                        mAct.fragmentCoordinator.newFragment(
                            PageFragment.newInstance(
                                OCVArgs(
                                    Pair<String, Serializable>("title", getString(R.string.customPrivacyPolicyName) + " Privacy Policy"),
                                    Pair<String, Serializable>("feed", getString(R.string.customPrivacyPolicyLink)),
                                    Pair<String, Serializable>("analyticsID", "privacyPolicy")), mAct))
                    })
            )
        }
        // The privacy policy and the EULA rows below both open fixed documents through
        // transactionCoordinator.openLink instead of inside a PageFragment.
        settings.add(
            SettingsItem(
                "Privacy Policy",
                "View developer privacy policy.", R.drawable.lock_alt, {
                    mAct!!.transactionCoordinator.openLink("https://cdn.myocv.com/legal/obvetor-privacy-english.html")
                })
        )
        settings.add(
            SettingsItem(
                "EULA",
                "View developer EULA", R.drawable.shield_check, {
                    mAct.transactionCoordinator.openLink("https://cdn.myocv.com/legal/obvetor-eula-english.html")
                })
        )
        // App Version uses the five-argument constructor and is the only row built with
        // isDevSecret set to true. Its tap delegate is empty.
        settings.add(
            SettingsItem(
                "App Version",
                "Version information for this app.", R.drawable.moreplus, { },true)
        )
        // The layout manager gives the list a vertical arrangement.
        settingsRecycler = findViewById(R.id.settings_list) as RecyclerView?
        val lm = LinearLayoutManager(mAct)
        settingsRecycler!!.layoutManager = lm
        appIconIB = findViewById(R.id.app_icon_btn) as ImageButton?
        val secretPinFeature = (mAct as ManifestActivity).manifest?.features?.containsKey("settingsIconFeature") ?: false
        // The icon button gets its listener only when the manifest defines "settingsIconFeature".
        // Without it, taps never reach iconCount.
        if(secretPinFeature){
            appIconIB!!.setOnClickListener(this)
        }
        mAct.stopLoading()
        // Receives the finished rows, this fragment, the version string, the activity, the
        // recycler and the row layout. The returned adapter is not stored here.
        settingsAdapter(
            settings,
            this,
            versionStr,
            mAct,
            settingsRecycler,
            R.layout.settings_item
        )
    }

    /**
     * Builds the callback given to Push3Handler.verifyUserPush, keeping a reference to this
     * fragment.
     */
    fun verifyPushCallback() = VerifyPushDelegate(this)

    /**
     * Builds the comparator used to order the manifest's language codes in the language dialog.
     */
    fun languageSortComparator() = LanguageSortComparator()

    /**
     * Builds the callback for the feature version POST, keeping the dialog and the fragment that
     * issued the request.
     */
    fun featureVersionCallback(dialog: Dialog, fragment: SettingsFragment) = VersionSubmitDelegate(dialog, fragment)

    /**
     * rView is forced non-null, so calling this before settings_list is found throws.
     */
    fun settingsAdapter(recordsList: Vector<SettingsItem>, fragment: SettingsFragment, versionInfo: String,
                        act: CoordinatorActivity, rView: RecyclerView?, anim: Int) =
        SettingsAdapter(recordsList, fragment, versionInfo, act, rView!!, anim)

    /**
     * Builds the watcher attached to the secret PIN field in iconPress.
     */
    fun passwordWatcher(passwordET: EditText, fragment: SettingsFragment) = IconPressTextWatcher(passwordET, fragment)

    /**
     * The callback receives the entered PIN, the open PIN dialog and the feature to open, so it
     * can act on the result of the check.
     */
    fun pinCheckCallback(fragment: SettingsFragment, password: String, dialog: AlertDialog, secretFeature: FeatureObject) =
        IconPressVerifyDelegate(fragment, password, dialog, secretFeature)

    /**
     * Applies the standard row card style: 48 dp minimum height, 3 dp elevation, 14 dp corner
     * radius, compat padding and a white background. Each value is converted from dp for the
     * current screen.
     */
    fun resetSettingsCell(cardView: CardView) {
        cardView.minimumHeight = mAct.getDP(48)
        cardView.cardElevation = mAct.getDP(3).toFloat()
        cardView.radius = mAct.getDP(14).toFloat()
        cardView.useCompatPadding = true
        cardView.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    override fun setLayoutID() {
        layoutID = R.layout.settings_frag
    }

    /**
     * Only the app icon button is handled, and clicks from any other view fall through.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.app_icon_btn -> iconCount()
        }
    }

    // Seven taps on the app icon open the secret page dialog; the count resets after 7 seconds of inactivity
    private fun iconCount(){
        // The Vibrator is used both for the per-tap buzz and for the reset callback's double buzz.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        var isDone = false

        // A tap that arrives after a reset callback has run clears the handler first. While a
        // reset is still pending, isRunning is false, so earlier posts stay queued alongside the
        // new one.
        if(isRunning) {
            handler.removeCallbacksAndMessages(null)
            isRunning = false
        }

        iconNumCount++

        vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE))

        // For example, taps one to six each post a reset. The seventh opens the PIN dialog, zeroes
        // the count and removes every pending reset, so none of them fires afterwards.
        if(iconNumCount == 7) {
            iconPress()
            iconNumCount = 0
            handler.removeCallbacksAndMessages(null)
            isRunning = false
            isDone = true
        }

        if(!isDone) {
            // Each tap short of seven posts a reset that fires 7000 ms later. It zeroes the count,
            // gives two 100 ms vibrations and marks isRunning.
            handler.postDelayed({
                iconNumCount = 0
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                isRunning = true
            }, 7000)
        }
    }

    /**
     * The feature is checked again here because it is read from the manifest at the moment of the
     * tap. builder.setCancelable(false) means back presses and outside taps don't close the
     * dialog, so only Cancel or the PIN check flow can.
     */
    private fun iconPress() {
        val secretPinFeature = (mAct as ManifestActivity).manifest?.features?.containsKey("settingsIconFeature") ?: false
        if(secretPinFeature) {
            val secretFeature = (mAct as ManifestActivity).manifest!!.features["settingsIconFeature"] as FeatureObject

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.custom_settings_dialog_box, null)

            val secretPin = dialogView.findViewById<EditText>(R.id.passwordET)
            val cancelBtn = dialogView.findViewById<Button>(R.id.cancelBtn)
            val goBtn = dialogView.findViewById<Button>(R.id.goBtn)

            val builder = AlertDialog.Builder(requireContext())
            builder.setCancelable(false)
            builder.setView(dialogView)

            val alertDialog = builder.create()
            alertDialog.show()

            // The watcher is attached after show(), and it gets both the field and this fragment.
            secretPin!!.addTextChangedListener(passwordWatcher(secretPin, this))

            cancelBtn!!.setOnClickListener { alertDialog.dismiss() }

            // Go passes the field, the open dialog and the feature to checkSecretPin, which
            // validates the field before any request is made.
            goBtn!!.setOnClickListener { checkSecretPin(secretPin, this, alertDialog, secretFeature, it) }
        }
        else{
            // This is reached only if the feature is gone by the time the seventh tap lands.
            Toast.makeText(requireContext(), "Uh oh! It looks like the secret page hasn't been set correctly. Please contact support.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Adds one button and a 1 dp gray separator beneath it, so together with the separator added
     * before the first button, every option sits between two lines. Codes outside en, es, fr and
     * it return before anything is added.
     */
    private fun buildLanguageButton(language: String, languagesContainer: LinearLayout, dialog: Dialog) {
        val btn = Button(mAct, null, R.style.OCVOption)

        if (!listOf("en", "es", "fr", "it").contains(language))
            return

        // A code with no known language gives a button with empty text.
        val langName = LanguageManager.getLanguageFromCode(language)?.languageName ?: ""
        btn.text = langName
        btn.foreground = ContextCompat.getDrawable(requireContext(), R.drawable.ripple_bg_rounded)
        btn.textSize = 25f
        btn.textAlignment = View.TEXT_ALIGNMENT_CENTER
        btn.setPadding(
            mAct.getDP(10),
            mAct.getDP(10),
            mAct.getDP(10),
            mAct.getDP(10)
        )
        btn.setOnClickListener {
            // The choice is cached under "Language" and "currentLanguageCode" and reported to
            // analytics before the locale is changed.
            mAct.transactionCoordinator.cache("Language", "currentLanguageCode", language)
            AnalyticsManager.openLang(language)
            val config = resources.configuration
            val locale = Locale(language)
            // Sets the JVM default locale and writes the locale into this fragment's resource
            // configuration, so strings loaded through those resources afterwards use the chosen
            // language.
            Locale.setDefault(locale)
            config.setLocale(locale)
            mAct.createConfigurationContext(config)
            resources.updateConfiguration(config, resources.displayMetrics)
            // The toast inserts the button's label into the language_settings_toast format string,
            // and then the dialog closes.
            mAct.displayToast(String.format(mAct.resources.getString(R.string.language_settings_toast), btn.text))
            dialog.dismiss()
        }

        languagesContainer.addView(btn)

        val separator = View(mAct)
        separator.setBackgroundColor(Color.GRAY)
        separator.layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mAct.getDP(1))
        languagesContainer.addView(separator)
    }

    /**
     * Holds the title, icon, chevron and container views of one settings_item row, which bindViews
     * looks up by ID. The weather units delegate rewrites the title on this holder.
     */
    inner class SettingsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var title: TextView? = null
        var icon: ImageView? = null
        var chevron: MaterialIconView? = null
        var layout: LinearLayout? = null

        override fun bindViews() {
            title = itemView.findViewById(R.id.settings_title)
            icon = itemView.findViewById(R.id.settings_icon)
            chevron = itemView.findViewById(R.id.item_go)
            layout = itemView.findViewById(R.id.settings_container)
        }
    }

    /**
     * Exactly one icon field is set, depending on the constructor used, and the other two stay
     * null. As an inner class, each item is tied to the fragment instance that builds it.
     */
    inner class SettingsItem {
        val title: String
        val description: String
        var iconRes: Int? = null
        var iconURL: String? = null
        var iconDrawable: Drawable? = null
        val delegate: Delegate
        var isDevSecret = false
            private set

        /**
         * A null iconRes is allowed, and gives an item with no icon source at all.
         */
        constructor(title: String, description: String, iconRes: Int?, onClick: Delegate) {
            this.title = title
            this.description = description
            this.iconRes = iconRes
            delegate = onClick
        }

        constructor(title: String, description: String, iconDrawable: Drawable, onClick: Delegate) {
            this.title = title
            this.description = description
            this.iconDrawable = iconDrawable
            delegate = onClick
        }

        constructor(title: String, description: String, iconURL: String, onClick: Delegate) {
            this.title = title
            this.description = description
            this.iconURL = iconURL
            delegate = onClick
        }

        constructor(title: String, description: String, iconRes: Int, onClick: Delegate, devSecret: Boolean) {
            this.title = title
            this.description = description
            this.iconRes = iconRes
            delegate = onClick
            this.isDevSecret = devSecret
        }

        /**
         * Runs the no-argument execute of the stored delegate.
         */
        fun execute() {
            delegate.execute()
        }
    }

    /**
     * A non-empty PIN is placed in the request path, followed by "/secretPin", and the response
     * goes to IconPressVerifyDelegate. An empty field is marked with a red-stroked background and
     * a long toast, with no request sent and the dialog left open.
     */
    private fun checkSecretPin(secretPin: EditText, secretPageFragment: SettingsFragment, alertDialog: AlertDialog, secretPage: FeatureObject, view: View) {
        if (secretPin.text.toString().isNotEmpty()) {
            //have text, check the pin
            val pin = secretPin.text.toString()
            secretPageFragment.mAct.apiCoordinator.POST("https://api.myocv.com/apps/pin/check/",
                "$pin/secretPin", pinCheckCallback(secretPageFragment, pin, alertDialog, secretPage))
        } else {
            //didnt check text, show toast to user
            secretPin.background = ContextCompat.getDrawable(secretPageFragment.requireContext(), R.drawable.rounded_grey_red_stroke)
            Toast.makeText(secretPageFragment.requireContext(), "Oops! You left the password field blank...", Toast.LENGTH_LONG).show()
        }
    }
}
