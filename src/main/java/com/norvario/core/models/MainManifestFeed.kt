/*
 * Parses the manifest API's JSON reply into a ManifestAPIResponse, whose results carry a
 * MainManifestFeed with the app's colors, layout, menus, features, ticker and other display
 * settings. getManifestFeed is the entry point: it builds a reflection-based Moshi, gets one
 * adapter for the whole response and returns the parsed tree, throwing rather than returning null.
 * MainManifestFeed's constructor defaults (androidBGScaleType "fit_center", defaultWeatherUnits
 * "auto", menuColumnAmount "3", listMenuShowIndicator true, both iOS nav bar flags false) fill in
 * keys missing from the JSON, while backgroundHex and features have no default and must be
 * present. built and isMainManifest are the only var properties and start false, so callers can
 * set them after parsing.
 */
package com.norvario.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.Serializable

/**
 * Takes the raw response body as a string. Parsing succeeds only if the top-level "Results" object
 * holds query and manifest, and the manifest holds backgroundHex and features, because those
 * Kotlin types are non-null and have no default. A missing required key, an explicit null for one
 * of them or a value of the wrong type makes Moshi throw JsonDataException, and text that is not
 * valid JSON makes it throw an IOException subtype, so callers must be ready for both.
 */
fun getManifestFeed(str: String): ManifestAPIResponse {
    // A new Moshi instance is built on every call, so adapters are not reused between calls;
    // KotlinJsonAdapterFactory reads Kotlin metadata by reflection, which is what lets it apply
    // constructor default values and reject nulls for non-null properties.
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    // One adapter for the outer response; when it is created Moshi also resolves adapters for
    // ManifestAPIResults, MainManifestFeed and every nested model, list and map through this same
    // builder.
    val adapter: JsonAdapter<ManifestAPIResponse>? = moshi.adapter(ManifestAPIResponse::class.java)

    // fromJson returns null only when the whole input is the JSON literal null, and the !! turns
    // that case into a NullPointerException, so the non-null return type holds and callers never
    // receive null.
    return adapter?.fromJson(str)!!
}

/*
    This class holds all of the data for displaying the manifest
*/

data class MainManifestFeed(
    @field:Json(name = "adsFeed")val adsFeed: String?,
    @field:Json(name = "analyticsOverride") val analyticsOverride: AnalyticsOverrideObject?,
    @field:Json(name = "androidBGScaleType") val androidBGScaleType: String = "fit_center",
    // whether the app is inactive
    @field:Json(name = "appInactive")val appInactive: Boolean?,
    // app inactive override string
    @field:Json(name = "appInactiveTextOverride") val appInactiveTextOverride: String?,
    @field:Json(name = "apprissStage")val apprissStage: String?,
    @field:Json(name = "backgroundHex")val backgroundHex: String,
    @field:Json(name = "backgroundImageAlpha")val backgroundImageAlpha: String?,
    @field:Json(name = "backgroundImageLink")val backgroundImageLink: String?,
    // build of feed
    @field:Json(name = "build")val build: BuildObject?,
    @JvmField var built: Boolean = false,
    // button color
    @field:Json(name = "buttonHex")val buttonHex: String?,
    // button text color
    @field:Json(name = "buttonTextHex")val buttonTextHex: String?,
    // default city to load
    @field:Json(name = "defaultCity")val defaultCity: String?,
    @field:Json(name = "defaultLat")val defaultLat: String?,
    @field:Json(name = "defaultLong")val defaultLong: String?,
    // weather units
    @field:Json(name = "defaultWeatherUnits") val defaultWeatherUnits: String = "auto",
    // type of digest cells
    @field:Json(name = "digestCellType")val digestCellType: String?,
    @field:Json(name = "features") val features: Map<String, FeatureObject>,
    // fill color
    @field:Json(name = "fillHex")val fillHex: String?,
    @field:Json(name = "foobar")val foobar: FoobarObject?,
    // icon color
    @field:Json(name = "iconHex")val iconHex: String?,
    @field:Json(name = "image")val image: ImageObject?,
    @field:Json(name = "image1")val image1: ImageObject?,
    @field:Json(name = "iOSShowNavBar") val iOSShowNavBar: Boolean = false,
    @field:Json(name = "iOSShowNavBarSettings") val iOSShowNavBarSettings: Boolean = false,
    // color for iOS's status bar
    @field:Json(name = "iOSStatusBarBackgroundHex")val iOSStatusBarBackgroundHex: String?,
    // determines if feed is the main manifest
    @JvmField var isMainManifest: Boolean = false,
    @field:Json(name = "label")val label: LabelObject?,
    @field:Json(name = "label1")val label1: LabelObject?,
    // list of languages
    @field:Json(name = "languages") val languages: List<String>?,
    @field:Json(name = "launchPopups") val launchPopups: List<PopupObject>?,
    @field:Json(name = "layout") val layout: List<String>?,
    @field:Json(name = "line")val line: LineObject?,
    @field:Json(name = "line1")val line1: LineObject?,
    @field:Json(name = "line2")val line2: LineObject?,
    @field:Json(name = "line3")val line3: LineObject?,
    @field:Json(name = "line4")val line4: LineObject?,
    @field:Json(name = "listMenuShowIndicator") val listMenuShowIndicator: Boolean = true,
    @field:Json(name = "login")val login: LoginObject?,
    @field:Json(name = "menuColumnAmount") val menuColumnAmount: String = "3",
    // type of menu
    @field:Json(name = "menuType")val menuType: String?,
    @field:Json(name = "multiMenu")val multiMenu: MultiMenuObject?,
    @field:Json(name = "navBar") val navBar: NavBar?,
    @field:Json(name = "navBarColor")val navBarColor: String?,
    @field:Json(name = "navBarImageURL")val navBarImageURL: String?,
    @field:Json(name = "navBarLeftButtonKey")val navBarLeftButtonKey: String?,
    @field:Json(name = "navBarLeftWeatherWidget") val navBarLeftWeatherWidget: Boolean = false,
    @field:Json(name = "navBarTextColor")val navBarTextColor: String?,
    // number of rows to initially open with
    @field:Json(name = "numberRowsToShow")val numberRowsToShow: String?,
    // feature to open initially
    @field:Json(name = "openToFeature")val openToFeature: String?,
    @field:Json(name = "popups") val popups: Map<String, PopupObject>?,
    // primary color
    @field:Json(name = "primaryHex")val primaryHex: String?,
    // pushConfig object
    @field:Json(name = "pushConfig")val pushConfig: PushConfigObject?,
    // secondary entity ID
    @field:Json(name = "secondaryEID")val secondaryEID: String?,
    // secondary color
    @field:Json(name = "secondaryHex")val secondaryHex: String?,
    // background color section 0
    @field:Json(name = "section0BGHex")val section0BGHex: String?,
    @field:Json(name = "section0FillHex")val section0FillHex: String?,
    @field:Json(name = "section0IconHex")val section0IconHex: String?,
    @field:Json(name = "section0TextHex")val section0TextHex: String?,
    // type of section 0
    @field:Json(name = "section0Type")val section0Type: String?,
    // extra settings menu features
    @field:Json(name = "settingsExtraFeatures") val settingsExtraFeatures: List<String>?,
    @field:Json(name = "showForcedUpdatePopup") val showForcedUpdatePopup: Boolean?,
    @field:Json(name = "slider")val slider: SliderObject?,
    @field:Json(name = "submenus") val submenus: Map<String, SubmenuObject>?,
    @field:Json(name = "tabBar") val tabBar: TabBarObject?,
    @field:Json(name = "ticker") val ticker: Ticker?,
    @field:Json(name = "tickerActiveHex")val tickerActiveHex: String?,
    @field:Json(name = "tickerActiveOverride")val tickerActiveOverride: String?,
    @field:Json(name = "tickerActiveTextHex")val tickerActiveTextHex: String?,
    // alpha value of tickerBackgroundImageURL
    @field:Json(name = "tickerBackgroundImageAlpha")val tickerBackgroundImageAlpha: String?,
    @field:Json(name = "tickerBackgroundImageURL")val tickerBackgroundImageURL: String?,
    @field:Json(name = "tickerDefaultHex")val tickerDefaultHex: String?,
    @field:Json(name = "tickerDefaultText")val tickerDefaultText: String?,
    @field:Json(name = "tickerDefaultTextHex")val tickerDefaultTextHex: String?,
    @field:Json(name = "tickerInactiveOverride")val tickerInactiveOverride: String?,
    @field:Json(name = "title")val title: String?,
    @field:Json(name = "type0SeparatorHex")val type0SeparatorHex: String?,
    // manifest type
    @field:Json(name = "vertical")val vertical: String?,
    // left weather widget on navigation bar colors
    @field:Json(name = "weatherBGHex")val weatherBGHex: String?,
    @field:Json(name = "weatherTextHex")val weatherTextHex: String?,
    @field:Json(name = "widget") val widget: Widget?,
    // x-api key value
    @field:Json(name = "xAPIKey")val xAPIKey:String?
) : Serializable
