/*
 * Presents weather unit and appearance choices as tappable cards and stores the chosen values in
 * the activity's transaction coordinator under the "Weather" group. On inflation it seeds defaults
 * once, loads the four stored choices and paints each group, then build() wires every card to the
 * matching setter. Each setter restyles its group so only the chosen row is highlighted and
 * checked, and it also caches the new value, so the stored choice and the on-screen selection
 * change together. Appearance cards also record a redirect flag and ask the hosting
 * ManifestActivity to rebuild the weather screen.
 */
package com.norvario.core.features.weather

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.utility.OCVArgs

class WeatherSettings : OCVFragment() {
    /**
     * Each card is looked up on first access, which happens in build() after the layout from
     * weather_settings_frag has been inflated.
     */
    val fahrenheit : CardView by lazy { findViewById(R.id.weather_fahrenheit) }
    val celsius : CardView by lazy { findViewById(R.id.weather_celsius) }
    val mph : CardView by lazy { findViewById(R.id.weather_mph) }
    val kmh : CardView by lazy { findViewById(R.id.weather_kmh) }
    val ms : CardView by lazy { findViewById(R.id.weather_ms) }
    val miles : CardView by lazy { findViewById(R.id.weather_miles) }
    val kilometers : CardView by lazy { findViewById(R.id.weather_kilometers) }
    val system : CardView by lazy { findViewById(R.id.weather_system) }
    val light : CardView by lazy { findViewById(R.id.weather_light) }
    val dark : CardView by lazy { findViewById(R.id.weather_dark) }
    val auto : CardView by lazy { findViewById(R.id.weather_auto) }

    override fun setLayoutID() {
        layoutID = R.layout.weather_settings_frag
    }

    override fun onViewInflated() {
        // Seed default units the first time the settings are opened
        if(mAct.transactionCoordinator.load("Weather", "Cache") as Boolean? == null) {
            mAct.transactionCoordinator.cache("Weather", "Temperature", TemperatureUnits.FAHRENHEIT)
            mAct.transactionCoordinator.cache("Weather", "Speed", SpeedUnits.MPH)
            mAct.transactionCoordinator.cache("Weather", "Length", LengthUnits.MILES)
            mAct.transactionCoordinator.cache("Weather", "Appearance", AppearanceUnits.LIGHT)

            // Written after the four defaults, so later openings skip this block and keep whatever
            // the user picked.
            mAct.transactionCoordinator.cache("Weather", "Cache", true)
        }

        // These casts are non-null, so they depend on the seeding above having stored every key at
        // least once.
        val temperature = mAct.transactionCoordinator.load("Weather", "Temperature") as TemperatureUnits
        val speed = mAct.transactionCoordinator.load("Weather", "Speed") as SpeedUnits
        val length = mAct.transactionCoordinator.load("Weather", "Length") as LengthUnits
        val appearance = mAct.transactionCoordinator.load("Weather", "Appearance") as AppearanceUnits

        // Each setter both paints its group and caches the value again, so re-storing the loaded
        // value here leaves the stored state unchanged.
        setTemperature(temperature)
        setSpeed(speed)
        setLength(length)
        setAppearance(appearance)

        // Listeners are attached only after the stored selection is shown, so a tap always starts
        // from the correct highlighted row.
        build()
    }

    fun build() {
        // Unit cards only restyle and cache; unlike the appearance cards they trigger no rebuild
        // of the weather screen.
        fahrenheit.setOnClickListener{
            setTemperature(TemperatureUnits.FAHRENHEIT)
        }

        celsius.setOnClickListener{
            setTemperature(TemperatureUnits.CELSIUS)
        }

        mph.setOnClickListener{
            setSpeed(SpeedUnits.MPH)
        }

        kmh.setOnClickListener{
            setSpeed(SpeedUnits.KMH)
        }

        ms.setOnClickListener{
            setSpeed(SpeedUnits.MS)
        }

        miles.setOnClickListener{
            setLength(LengthUnits.MILES)
        }

        kilometers.setOnClickListener{
            setLength(LengthUnits.KILOMETERS)
        }

        // All four appearance cards follow the same order: set a redirect flag, update the
        // selection, then rebuild.
        system.setOnClickListener {
            // The "usesToolbar" fragment argument picks which flag is cached: "InitialRedirect"
            // when true, "InitialRedirectTabbar" when false.
            if(arguments!!["usesToolbar"] as Boolean) {
                mAct.transactionCoordinator.cache("Weather", "InitialRedirect", true)
            } else {
                if(!(arguments!!["usesToolbar"] as Boolean))
                    mAct.transactionCoordinator.cache("Weather", "InitialRedirectTabbar", true)
            }

            // The cast requires the host to be a ManifestActivity; rebuildWeather receives the
            // same unit just cached by setAppearance.
            setAppearance(AppearanceUnits.SYSTEM)
            (mAct as ManifestActivity).rebuildWeather(AppearanceUnits.SYSTEM)
        }

        light.setOnClickListener{
            if(arguments!!["usesToolbar"] as Boolean) {
                mAct.transactionCoordinator.cache("Weather", "InitialRedirect", true)
            } else {
                if(!(arguments!!["usesToolbar"] as Boolean))
                    mAct.transactionCoordinator.cache("Weather", "InitialRedirectTabbar", true)
            }

            setAppearance(AppearanceUnits.LIGHT)
            (mAct as ManifestActivity).rebuildWeather(AppearanceUnits.LIGHT)
        }

        dark.setOnClickListener{
            if(arguments!!["usesToolbar"] as Boolean) {
                mAct.transactionCoordinator.cache("Weather", "InitialRedirect", true)
            } else {
                if(!(arguments!!["usesToolbar"] as Boolean))
                    mAct.transactionCoordinator.cache("Weather", "InitialRedirectTabbar", true)
            }

            setAppearance(AppearanceUnits.DARK)
            (mAct as ManifestActivity).rebuildWeather(AppearanceUnits.DARK)
        }

        auto.setOnClickListener{
            if(arguments!!["usesToolbar"] as Boolean) {
                mAct.transactionCoordinator.cache("Weather", "InitialRedirect", true)
            } else {
                if(!(arguments!!["usesToolbar"] as Boolean))
                    mAct.transactionCoordinator.cache("Weather", "InitialRedirectTabbar", true)
            }

            setAppearance(AppearanceUnits.AUTO)
            (mAct as ManifestActivity).rebuildWeather(AppearanceUnits.AUTO)
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * List positions map to units: Fahrenheit is index 0 and Celsius is index 1, matching the
     * indices passed in the when branches below.
     */
    fun setTemperature(newUnit: TemperatureUnits) {
        val temperatureTextViews = listOf<AppCompatTextView>(findViewById(R.id.weather_fahrenheit_text),
            findViewById(R.id.weather_celsius_text))

        val temperatureImageViews = listOf<(ImageView)>(findViewById(R.id.weather_fahrenheit_check),
            findViewById(R.id.weather_celsius_check))

        // For example, CELSIUS passes index 1, so the Celsius text turns blue and its check shows
        // while Fahrenheit is greyed and its check hidden.
        when (newUnit) {
            TemperatureUnits.FAHRENHEIT -> {
                styleTextViews(temperatureTextViews, 0)
                styleImageViews(temperatureImageViews, 0)
            }
            TemperatureUnits.CELSIUS -> {
                styleTextViews(temperatureTextViews, 1)
                styleImageViews(temperatureImageViews, 1)
            }
        }

        mAct.transactionCoordinator.cache("Weather", "Temperature", newUnit)
    }

    /**
     * Index order is mph 0, km/h 1, m/s 2; the text and check lists must keep the same order for
     * the highlight and the check to land on one row.
     */
    fun setSpeed(newUnit: SpeedUnits) {
        val speedTextViews = listOf<AppCompatTextView>(findViewById(R.id.weather_mph_text),
            findViewById(R.id.weather_kmh_text),
            findViewById(R.id.weather_ms_text))

        val speedImageViews = listOf<(ImageView)>(findViewById(R.id.weather_mph_check),
            findViewById(R.id.weather_kmh_check),
            findViewById(R.id.weather_ms_check))

        when (newUnit) {
            SpeedUnits.MPH -> {
                styleTextViews(speedTextViews, 0)
                styleImageViews(speedImageViews, 0)
            }
            SpeedUnits.KMH -> {
                styleTextViews(speedTextViews, 1)
                styleImageViews(speedImageViews, 1)
            }
            SpeedUnits.MS -> {
                styleTextViews(speedTextViews, 2)
                styleImageViews(speedImageViews, 2)
            }
        }

        mAct.transactionCoordinator.cache("Weather", "Speed", newUnit)
    }

    /**
     * Index order is miles 0, kilometers 1, shared by both lists.
     */
    fun setLength(newUnit: LengthUnits) {
        val lengthTextViews = listOf<AppCompatTextView>(findViewById(R.id.weather_miles_text),
            findViewById(R.id.weather_kilometers_text))

        val lengthImageViews = listOf<(ImageView)>(findViewById(R.id.weather_miles_check),
            findViewById(R.id.weather_kilometers_check))

        when (newUnit) {
            LengthUnits.MILES -> {
                styleTextViews(lengthTextViews, 0)
                styleImageViews(lengthImageViews, 0)
            }
            LengthUnits.KILOMETERS -> {
                styleTextViews(lengthTextViews, 1)
                styleImageViews(lengthImageViews, 1)
            }
        }

        mAct.transactionCoordinator.cache("Weather", "Length", newUnit)
    }

    /**
     * Three parallel lists (titles, subtitles, checks) use index order system 0, light 1, dark 2,
     * auto 3, so one index restyles a whole row.
     */
    fun setAppearance(newUnit: AppearanceUnits) {
        val appearanceTextViews = listOf<AppCompatTextView>(findViewById(R.id.weather_system_text),
            findViewById(R.id.weather_light_text),
            findViewById(R.id.weather_dark_text),
            findViewById(R.id.weather_auto_text))

        val appearanceSubtextViews = listOf<AppCompatTextView>(findViewById(R.id.weather_system_subtext),
            findViewById(R.id.weather_light_subtext),
            findViewById(R.id.weather_dark_subtext),
            findViewById(R.id.weather_auto_subtext))

        val appearanceImageViews = listOf<(ImageView)>(findViewById(R.id.weather_system_check),
            findViewById(R.id.weather_light_check),
            findViewById(R.id.weather_dark_check),
            findViewById(R.id.weather_auto_check))


        // Here the value is cached before the views are restyled, while the other setters cache
        // after styling; either way both happen before the method returns.
        mAct.transactionCoordinator.cache("Weather", "Appearance", newUnit)

        when (newUnit) {
            AppearanceUnits.SYSTEM -> {
                styleTextViews(appearanceTextViews, 0)
                styleTextViews(appearanceSubtextViews, 0)
                styleImageViews(appearanceImageViews, 0)
            }
            AppearanceUnits.LIGHT -> {
                styleTextViews(appearanceTextViews, 1)
                styleTextViews(appearanceSubtextViews, 1)
                styleImageViews(appearanceImageViews, 1)
            }
            AppearanceUnits.DARK -> {
                styleTextViews(appearanceTextViews, 2)
                styleTextViews(appearanceSubtextViews, 2)
                styleImageViews(appearanceImageViews, 2)
            }
            AppearanceUnits.AUTO -> {
                styleTextViews(appearanceTextViews, 3)
                styleTextViews(appearanceSubtextViews, 3)
                styleImageViews(appearanceImageViews, 3)
            }
        }
    }

    /**
     * Highlights the row at position exclusion and resets every other row; exclusion must be a
     * valid index into textViews or the lookup throws. For example, a list of two with exclusion 0
     * gives the first view the highlight color and the "Current selection" hint, and the second
     * the light text color with an empty hint.
     */
    fun styleTextViews(textViews: List<AppCompatTextView>,
                       exclusion: Int) {
        textViews.forEach { view ->
            if(textViews[exclusion] != view) {
                view.setTextColor(mAct.resources.getColor(R.color.weather_light_text))
                view.hint = ""
            }

            else {
                // The hint text marks the selected row, and every other row has its hint cleared.
                view.setTextColor(Color.parseColor("#4D89F6"))
                view.hint = "Current selection"
            }
        }
    }

    /**
     * Shows only the check at position exclusion; INVISIBLE rather than GONE keeps each row's
     * width so the layout does not shift when the selection moves.
     */
    fun styleImageViews(imageViews: List<ImageView>,
                        exclusion: Int) {
        imageViews.forEach { view ->
            if(imageViews[exclusion] != view)
                view.visibility = View.INVISIBLE

            else
                view.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity) : BaseFragment {
            val newFrag = WeatherSettings() as BaseFragment
            newFrag.setCoordinatorAct(activity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            newFrag.setArguments(bundle)
            return newFrag
        }
    }
}
