/*
 * Turns a manifest feature into what the user sees. getInstance hands out one shared runner,
 * points it at the calling activity and registers it as that activity's action runner, so mAct
 * must be set that way before the other methods run. runFeature drops null features and taps
 * inside the debounce window. Both runFeature and runFeatureFromPush then pass the feature, this
 * runner and a manifest to a run closure. getFragmentFromFeature picks the screen: a pin screen,
 * then onboarding popups, then a fragment chosen by feature type, with arguments gathered from the
 * feature and the manifest.
 */
package com.norvario.core.manifest.runners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.coordinators.FragmentCoordinator
import com.norvario.core.dialog.OCVDialog
import com.norvario.core.error.OCVLog
import com.norvario.core.features.all_in_one.AllInOneFragment
import com.norvario.core.features.appriss_vine.ApprissVineSearchFragment
import com.norvario.core.features.asset_tracker.AssetTrackerFragment
import com.norvario.core.features.audio_playlist.AudioPlaylistMain
import com.norvario.core.features.blog.NewsBlogFragment
import com.norvario.core.features.blog.PaginatedBlogFragment
import com.norvario.core.features.blood_pressure_checker.BloodPressureFragment
import com.norvario.core.features.calendar.CalendarFragment
import com.norvario.core.features.checklist.NewChecklistFragment
import com.norvario.core.features.checklist.OCVChecklistFragment
import com.norvario.core.features.conference_booth_tracker.BoothTrackerFragment
import com.norvario.core.features.contacts.ContactsFragment
import com.norvario.core.features.cpr.CPRFragment
import com.norvario.core.features.dynamic_asset_tracker.DynamicAssetTrackerFragment
import com.norvario.core.features.dynamic_water_calculator.DynamicWaterCalculator
import com.norvario.core.features.emergency_info.EmergencyInfoFragment
import com.norvario.core.features.faq.FAQFragment
import com.norvario.core.features.feature_toggle.FeatureToggleFragment
import com.norvario.core.features.flash_card_game.FlashCardOptionsMenuFrag
import com.norvario.core.features.form.FormFragment
import com.norvario.core.features.gallery.GalleryFragment
import com.norvario.core.features.location_notification.LocationNotificationMain
import com.norvario.core.features.map_2.MapFragment2
import com.norvario.core.features.medication_calculator.MedicationCalculatorFragment
import com.norvario.core.features.narcan.NarcanFragment
import com.norvario.core.features.notes.NotesFragment
import com.norvario.core.features.onboarding_popup.OnboardingPopupContainer
import com.norvario.core.features.page.PageFragment
import com.norvario.core.features.page.PageSheriffFragment
import com.norvario.core.features.pdf_viewer.PDFViewerMain
import com.norvario.core.features.pin_protected_feature.PinProtectedFeatureFragment
import com.norvario.core.features.preparedness.PreparednessFragment
import com.norvario.core.features.push_3.Push3FullPageFragment
import com.norvario.core.features.push_3.PushHistoryFragment
import com.norvario.core.features.qr_reader.QRReaderFragment
import com.norvario.core.features.reminders.ReminderFragment
import com.norvario.core.features.settings.SettingsFragment
import com.norvario.core.features.sex_health_quiz.SexHealthQuiz
import com.norvario.core.features.sex_offenders.SexOffendersFragment
import com.norvario.core.features.social_media.SocialMediaComboFragment
import com.norvario.core.features.survey_quiz.SurveyQuizFragment
import com.norvario.core.features.tagalong.TagAlongDialog
import com.norvario.core.features.vendor_scanner.VendorScannerFragment
import com.norvario.core.features.video_playlist.VideoPlaylistMain
import com.norvario.core.features.weather.WeatherFragment
import com.norvario.core.features.webview.WebviewFragment
import com.norvario.core.features.wellness_check.WellnessCheckFragment
import com.norvario.core.features.word_game.WordGameFrag
import com.norvario.core.manifest.ManifestFragment
import com.norvario.core.manifest.ManifestParser
import com.norvario.core.manifest.SubmenuFragment
import com.norvario.core.manifest.models.Extension
import com.norvario.core.models.FeatureObject
import com.norvario.core.models.MainManifestFeed
import com.norvario.core.models.PopupObject
import com.norvario.core.utility.OCVArgs
import com.norvario.core.utility.SerialPair

import java.io.Serializable

/**
 * Runner for the manifest's features: runs a tapped feature and builds the screen of each feature type.
 */
class ManifestActionRunner
// private constructor to enforce use of the static method instead.
private constructor() : FragmentCoordinator.ActionRunner {

    // Replaced by each getInstance call, so the runner works against the most recently passed
    // activity.
    var mAct: CoordinatorActivity? = null

    // Extension features keyed by feature type
    val extensions: Map<String, Extension> = HashMap()

    // Time of the last run feature, taps closer than DEBOUNCE to it are ignored
    var delay: Long = 0

    override fun runFeature(manifestFeed: Serializable?, feature: FeatureObject?) {
        // For example, with delay at 1000 ms a tap at 1300 ms is only 300 ms later and is ignored,
        // while a tap at 1600 ms runs; a delay of 0 lets the first tap through.
        if (feature == null || System.currentTimeMillis() - delay < DEBOUNCE) return
        // The feed is cast to MainManifestFeed; null passes through and is replaced in run.
        run(manifestFeed as MainManifestFeed?, feature)
    }

    /**
     * Runs a feature attached to a push notification (no tap debounce).
     */
    fun runFeatureFromPush(manifest: MainManifestFeed?, feature: FeatureObject, pushID: String?) {
        OCVLog.i("OCV - Information", "Opening feature ${feature.title} from push $pushID")
        // Unlike runFeature, this ignores the debounce window.
        run(manifest, feature)
    }

    private fun run(manifest: MainManifestFeed?, feature: FeatureObject) {
        // A null manifest falls back to the parser's app manifest before the closure executes.
        ManifestActionRunnerRunFeatureRunClosure(feature, this, manifest ?: ManifestParser.getInstance().appManifest).execute()
    }

    fun hasValidPopup(manifest: MainManifestFeed?, feature: FeatureObject): Boolean {
        // Onboarding popups are excluded here because getOnboardingPopups shows them before the
        // feature instead.
        if (feature.popupID.isNullOrEmpty()) return false
        val popup = manifest?.popups?.get(feature.popupID) ?: return false
        return popup.popupType != "onboarding"
    }

    /**
     * Shows a manifest popup (description and feature buttons) as OCVDialog.currentDialog.
     */
    fun handlePopup(popup: PopupObject) {
        // Requires getInstance to have set the activity.
        val activity = mAct!!
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.feature_dialog, null, false) as ScrollView
        val desc = dialogView.findViewById<TextView>(R.id.feature_dialog_description)!!
        // An empty description hides its view instead of leaving a blank line.
        if (popup.popupDesc != "") desc.text = popup.popupDesc else desc.visibility = View.GONE

        // Item IDs are resolved in the parser's app manifest, not in any manifest passed
        // elsewhere.
        val manifest = ManifestParser.getInstance().appManifest
        val linearRoot = dialogView.findViewById<LinearLayout>(R.id.linearRoot)!!
        popup.items?.forEach { id ->
            val feat = manifest?.features?.get(id) ?: return@forEach
            val b = LayoutInflater.from(activity).inflate(R.layout.popup_item_button, null) as Button
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The margins are in pixels.
            params.setMargins(10, 10, 10, 10)
            b.layoutParams = params
            b.text = feat.title
            b.setOnClickListener {
                // The dialog closes first, and then the feature runs through the debounced
                // runFeature.
                OCVDialog.dismiss()
                runFeature(manifest, feat)
            }
            linearRoot.addView(b)
        }
        // The popup supplies the dialog title, and the scroll view of buttons is the dialog body.
        OCVDialog.createDialog(activity, popup.popupTitle, dialogView)
    }

    /**
     * Builds the screen of a feature: its pin screen while it is locked, its onboarding popups
     * while they have not been shown, else the feature's own fragment.
     *
     * @param toolbar whether the screen shows the toolbar (false inside tabs and containers)
     */
    fun getFragmentFromFeature(feature: FeatureObject?, manifest: MainManifestFeed?, toolbar: Boolean): BaseFragment? {
        if (feature == null) return null
        val act = mAct!!
        // A pinned feature shows its pin screen first unless onReturn is set; the pin screen
        // receives the feature object so it can open the feature after the pin is entered.
        if (!feature.pinID.isNullOrEmpty() && !feature.onReturn) {
            return PinProtectedFeatureFragment.newInstance(OCVArgs(
                SerialPair("title", feature.title), SerialPair("analyticsID", feature.analyticsName),
                SerialPair("toolbar", toolbar), SerialPair("pinID", feature.pinID),
                SerialPair("rememberPin", feature.rememberPin), SerialPair("featureObject", feature)), act)
        }
        val onboarding = getOnboardingPopups(feature, manifest)
        // Onboarding takes precedence over the feature's own screen whenever getOnboardingPopups
        // returns a list, even an empty one.
        if (onboarding != null) {
            return OnboardingPopupContainer.newInstance(OCVArgs(
                SerialPair("title", feature.title), SerialPair("toolbar", toolbar),
                SerialPair("popups", onboarding), SerialPair("featureObject", feature)), act)
        }

        // Copied into an ArrayList so the subtypes can travel as a Serializable argument.
        val subtypes = ArrayList(feature.subtypes ?: emptyList())
        // Only a non-onboarding popup found in the manifest is passed on; hasValidPopup guarantees
        // that these lookups succeed.
        val popup = if (hasValidPopup(manifest, feature)) manifest!!.popups!![feature.popupID] else null
        // Feature and manifest fields under the argument names the fragments read
        val fields = linkedMapOf<String, Serializable?>(
            "title" to feature.title, "analyticsID" to feature.analyticsName, "toolbar" to toolbar,
            "popup" to popup, "adFeed" to feature.adsFeed, "subtypes" to subtypes, "feed" to feature.url,
            "url" to feature.url, "appID" to feature.appID, "emptyDataTitle" to feature.emptyDataTitle,
            "signupURL" to feature.signupURL, "formDetailID" to feature.formDetailID,
            "formAutofillFieldID" to feature.formAutofillFieldID, "detailButton" to feature.detailButton,
            "detailButtons" to feature.detailButtons?.let { ArrayList(it) },
            "apprissRegistrationText" to feature.apprissRegistrationText,
            "apprissRegistrationFeatureID" to feature.apprissRegistrationFeatureID,
            "apprissRegistrationDetailText" to feature.apprissRegistrationDetailText,
            "apprissRegistrationDetailFeatureID" to feature.apprissRegistrationDetailFeatureID,
            "xAPIKey" to manifest?.xAPIKey, "apprissStage" to manifest?.apprissStage,
            "primaryHex" to manifest?.primaryHex, "primaryColor" to manifest?.primaryHex,
            "vertical" to manifest?.vertical, "city" to manifest?.defaultCity,
            "lat" to manifest?.defaultLat, "lon" to manifest?.defaultLong)
        // Extra pairs are written into fields itself, so they override shared keys; for example,
        // "about" sets "feed" to null. Each call then copies every entry into a new OCVArgs.
        fun args(vararg extra: Pair<String, Serializable?>): OCVArgs {
            fields.putAll(extra)
            return OCVArgs(*fields.map { SerialPair(it.key, it.value) }.toTypedArray())
        }

        // fields is local to this call and each branch calls args at most once, so extras never
        // mix between feature types.
        return when (feature.type) {
            "1" -> ContactsFragment.newInstance(args("hasSearch" to !subtypes.contains("noSearch"),
                "directory" to subtypes.contains("directory"), "iconCard" to subtypes.contains("iconCard"),
                "bio" to subtypes.contains("bio"), "911popup" to subtypes.contains("911popup")), act)
            "5", "form", "64" -> FormFragment.newInstance(args("form" to feature.url, "type" to feature.type), act)
            "6" -> if (subtypes.contains("external")) {
                // With the "external" subtype the link opens outside the app and no fragment is
                // returned.
                act.transactionCoordinator.openLink(feature.url)
                null
            } else WebviewFragment.newInstance(args("link" to feature.url), act)
            "9" -> WeatherFragment.newInstance(args(), act)
            "16" -> SettingsFragment.newInstance(args(), act)
            "29", "tagalong" -> {
                // These types build a TagAlongDialog instead of a fragment and return null.
                TagAlongDialog().init(act)
                null
            }
            "31" -> AssetTrackerFragment.newInstance(act, args())
            "43" -> BoothTrackerFragment.newInstance(act, args())
            "52" -> EmergencyInfoFragment.newInstance(args(), act)
            "55" -> MedicationCalculatorFragment.newInstance(args(), act)
            "56" -> VendorScannerFragment.newInstance(args(), act)
            "59" -> BloodPressureFragment.newInstance(args(), act)
            "65" -> WordGameFrag.newInstance(args(), act)
            "66" -> DynamicAssetTrackerFragment.newInstance(args(), act)
            "68" -> AudioPlaylistMain.newInstance(args(), act)
            "page" -> PageFragment.newInstance(args(), act)
            "about" -> PageFragment.newInstance(args("feed" to null, "about" to true), act)
            "pageSheriff" -> PageSheriffFragment.newInstance(args(), act)
            "blog" -> PaginatedBlogFragment.newInstance(args(), act)
            "newsBlog" -> NewsBlogFragment.newInstance(args(), act)
            "faq" -> FAQFragment.newInstance(act, args())
            "featureToggle" -> FeatureToggleFragment.newInstance(args(), act)
            "preparedness" -> PreparednessFragment.newInstance(args(), act)
            "calendar" -> CalendarFragment.newInstance(args(), act)
            "gallery" -> GalleryFragment.newInstance(args(), act)
            "map" -> MapFragment2.newInstance(args(), act)
            "sexOffenders" -> SexOffendersFragment.newInstance(args(), act)
            "inmateSearch" -> ApprissVineSearchFragment.newInstance(args("subtype" to subtypes), act)
            "socialMediaCombo" -> SocialMediaComboFragment.newInstance(args(), act)
            "checklist" -> NewChecklistFragment.newInstance(args(), act)
            "legacyChecklist" -> OCVChecklistFragment.newInstance(args(), act)
            "surveyQuiz" -> SurveyQuizFragment.newInstance(args(), act)
            "wellnessCheck" -> WellnessCheckFragment.newInstance(args(), act)
            "narcan" -> NarcanFragment.newInstance(args(), act)
            "reminders" -> ReminderFragment.newInstance(args(), act)
            "notes" -> NotesFragment.newInstance(act, args())
            "cpr" -> CPRFragment.newInstance(act, args())
            "qrReader" -> QRReaderFragment.newInstance(act, args())
            "pushHistory" -> PushHistoryFragment.newInstance(act, args())
            "pushChannels" -> Push3FullPageFragment.newInstance(args(), act)
            "manifestMenu" -> ManifestFragment.newInstance(args("manifestKey" to feature.url), act)
            "submenu" -> SubmenuFragment.newInstance(args("submenuID" to (feature.submenuID ?: feature.url)), act)
            "videoPlaylist" -> VideoPlaylistMain.newInstance(args(), act)
            "pdfViewer" -> PDFViewerMain.newInstance(args(), act)
            "waterCalculator" -> DynamicWaterCalculator.newInstance(args(), act)
            "locationNotification" -> LocationNotificationMain.newInstance(args(), act)
            "sexHealthQuiz" -> SexHealthQuiz.newInstance(args(), act)
            "flashCardGame" -> FlashCardOptionsMenuFrag.newInstance(args(), act)
            "allInOne" -> AllInOneFragment.newInstance(args(), act)
            else -> if (!feature.submenuID.isNullOrEmpty()) {
                // An unknown type still opens a submenu when the feature names one.
                SubmenuFragment.newInstance(args("submenuID" to feature.submenuID), act)
            } else {
                OCVLog.e("OCV - Information", "No screen for feature type ${feature.type}")
                null
            }
        }
    }

    /**
     * The onboarding popups to show before a feature, or null when there are none or they were shown.
     * An empty list makes the container load the static popups of the feature's type.
     * A popup that is not shown once is shown again on the next opening.
     */
    private fun getOnboardingPopups(feature: FeatureObject, manifest: MainManifestFeed?): ArrayList<PopupObject>? {
        val popups = ArrayList<PopupObject>()
        // Onboarding popup IDs that are missing from the manifest are skipped.
        feature.onboardingPopups?.forEach { id -> manifest?.popups?.get(id)?.let { popups.add(it) } }
        // The feature's own popup joins the list only when its type is onboarding.
        manifest?.popups?.get(feature.popupID)?.let { if (it.popupType == "onboarding") popups.add(it) }
        // A type in STATIC_ONBOARDING_TYPES continues with an empty list; for example, type "65"
        // without manifest popups still reaches the cache checks below.
        if (popups.isEmpty() && feature.type !in STATIC_ONBOARDING_TYPES) return null

        val tc = mAct!!.transactionCoordinator
        // A stored true under "OnboardingPopup" for this analytics name suppresses onboarding;
        // comparing with == true treats null or non-Boolean values as false.
        if (tc.load("OnboardingPopup", feature.analyticsName) == true) return null
        // The temporary flag skips onboarding this once and is reset to false, so the following
        // opening checks again.
        if (tc.load("OnboardingPopupTemp", feature.analyticsName) == true) {
            tc.cache("OnboardingPopupTemp", feature.analyticsName, false)
            return null
        }
        return popups
    }

    companion object {

        /**
         * The minimum gap in milliseconds that runFeature requires after delay.
         */
        private const val DEBOUNCE = 500L

        // Feature types with onboarding popups on the CDN (OnboardingPopupContainer)
        private val STATIC_ONBOARDING_TYPES = listOf("31", "52", "29", "66", "59", "65", "55", "43", "56", "68")

        // ensures only one runner can be instantiated.
        private var instance: ManifestActionRunner? = null

        /**
         * Use this static method to get an instance of the runner; it also becomes the activity's
         * FragmentCoordinator.actionRunner.
         *
         * @return The shared runner instance.
         */
        @JvmStatic
        fun getInstance(activity: CoordinatorActivity): ManifestActionRunner {
            // The instance is created lazily on first use and reused afterwards.
            if (instance == null) {
                instance = ManifestActionRunner()
            }
            instance!!.mAct = activity
            // Every call re-registers the shared runner with the calling activity's fragment
            // coordinator.
            activity.fragmentCoordinator.actionRunner = instance

            return instance!!
        }
    }
}
