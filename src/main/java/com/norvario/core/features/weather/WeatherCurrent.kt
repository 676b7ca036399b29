/*
 * Shows the current-conditions page. Sunrise and sunset come from the first daily item; rain
 * chance, humidity, wind, feels-like, precipitation, pressure, visibility and UV index come from
 * the first hourly item. The parent pager's adapter passes the feeds and unit choices in as
 * arguments. onViewInflated copies the feeds, then build reads the units and, when both feeds hold
 * data, bind fills every text view. updateFeed lets the parent push fresh lists and rebuild in
 * place once the view exists, and any missing value prints as "N/A" through the shared formatting
 * extensions.
 */
package com.norvario.core.features.weather

import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.models.WeatherDailyItem
import com.norvario.core.models.WeatherHourlyItem
import com.norvario.core.utility.OCVArgs

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlin.math.roundToInt

class WeatherCurrent : OCVFragment() {

    /**
     * Each view is looked up on first access, so none of these may be touched before the layout is
     * inflated.
     */
    private val sunriseText: AppCompatTextView by lazy { findViewById(R.id.weather_sunrise) }
    private val sunsetText: AppCompatTextView by lazy { findViewById(R.id.weather_sunset) }
    private val rainChanceText: AppCompatTextView by lazy { findViewById(R.id.weather_chance_of_rain) }
    private val rainChanceTitleText: AppCompatTextView by lazy { findViewById(R.id.weather_chance_of_rain_title) }
    private val humidityText: AppCompatTextView by lazy { findViewById(R.id.weather_humidity) }
    private val humidityTitleText: AppCompatTextView by lazy { findViewById(R.id.weather_humidity_title) }
    private val windText: AppCompatTextView by lazy { findViewById(R.id.weather_wind) }
    private val feelsLikeText: AppCompatTextView by lazy { findViewById(R.id.weather_feels_like) }
    private val precipitationText: AppCompatTextView by lazy { findViewById(R.id.weather_precipitation) }
    private val pressureText: AppCompatTextView by lazy { findViewById(R.id.weather_pressure) }
    private val visibilityText: AppCompatTextView by lazy { findViewById(R.id.weather_visibility) }
    private val uvIndexText: AppCompatTextView by lazy { findViewById(R.id.weather_uv_index) }

    /**
     * Only element 0 of each list is ever displayed; both stay null until onViewInflated or
     * updateFeed supplies them.
     */
    private var hourlyFeed: List<WeatherHourlyItem>? = null
    private var dailyFeed: List<WeatherDailyItem>? = null
    /**
     * These defaults apply only until build() overwrites them from the arguments.
     */
    private var temperatureUnits = TemperatureUnits.FAHRENHEIT
    private var speedUnits = SpeedUnits.MPH
    private var lengthUnits = LengthUnits.MILES

    override fun onViewInflated() {
        // The keys match those the parent adapter uses when it creates this page with both feeds.
        hourlyFeed = arguments["hourlyFeed"] as (List<WeatherHourlyItem>?)
        dailyFeed = arguments["dailyFeed"] as (List<WeatherDailyItem>?)
        // build() writes to views, so it is posted to the UI thread.
        mAct.runOnUiThread { build() }
    }

    private fun build() {
        // Units are re-read from the creation arguments on every build, so updateFeed changes the
        // data but never the units shown.
        temperatureUnits = arguments["temperatureUnits"] as TemperatureUnits
        speedUnits = arguments["speedUnits"] as SpeedUnits
        lengthUnits = arguments["lengthUnits"] as LengthUnits

        // This early return guarantees that the [0] lookups and !! in bind always have an element
        // to read; with a null or empty feed, the views keep their layout text.
        if (hourlyFeed.isNullOrEmpty() || dailyFeed.isNullOrEmpty())
            return

        bind()
    }

    private fun bind() {
        setupTimes()
        setupTextViews()
    }

    private fun setupTimes() {
        // The ISO strings carry their own offset and format keeps that zone, so the times show in
        // the feed's zone rather than the device's.
        val sunrise = ZonedDateTime.parse(dailyFeed!![0].sunriseISO)
        val sunset = ZonedDateTime.parse(dailyFeed!![0].sunsetISO)

        sunriseText.text = sunrise.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        sunsetText.text = sunset.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    }

    private fun setupTextViews() {
        rainChanceText.text = "${hourlyFeed!![0].probOfPrecip.toIntStringNA()}%"
        // Ellipsis can only be measured after layout, hence post. If the first line of the rain
        // title is cut, both titles drop to 11sp so the paired captions stay the same size.
        rainChanceTitleText.post {
            if(rainChanceTitleText.layout != null && rainChanceTitleText.layout.getEllipsisCount(0) > 0) {
                rainChanceTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
                humidityTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F)
            }
        }

        humidityText.text = "${hourlyFeed!![0].humidity.toIntStringNA()}%"
        // The direction comes first, then a space and the speed; with no direction the text starts
        // with that space. Any unit other than MPH or KMH is computed from the mph field: 10 mph
        // gives 10 × 1609.34 / 3600 ≈ 4.47, shown as "4 m/s", and a null speed shows "N/A m/s".
        windText.text = "${getWindDir()}${when(speedUnits) {
            SpeedUnits.MPH -> " ${hourlyFeed!![0].windSpeedMPH.toIntStringNA()} mph"
            SpeedUnits.KMH -> " ${hourlyFeed!![0].windSpeedKPH.toIntStringNA()} km/h"
            else -> " ${hourlyFeed!![0].windSpeedMPH?.let { ((it * 1609.34) / 3600).roundToInt().toString() } ?: "N/A"} m/s"
        }}"
        // Every unit other than FAHRENHEIT falls through to the Celsius field.
        feelsLikeText.text = "${
            when(temperatureUnits) {
                TemperatureUnits.FAHRENHEIT -> hourlyFeed!![0].feelslikeF.toIntStringNA()
                else -> hourlyFeed!![0].feelslikeC.toIntStringNA()
            }
        }°"
        // MILES picks the imperial field for these three rows, and every other length unit shows
        // the metric one. These values print unrounded, unlike the rows above.
        precipitationText.text = if(lengthUnits == LengthUnits.MILES)
            "${hourlyFeed!![0].precipIN.toStringNA()} in" else "${hourlyFeed!![0].precipMM.toStringNA()} mm"
        pressureText.text = if(lengthUnits == LengthUnits.MILES)
            "${hourlyFeed!![0].pressureIN.toStringNA()} inHg" else "${hourlyFeed!![0].pressureMB.toStringNA()} mbar"
        visibilityText.text = if(lengthUnits == LengthUnits.MILES)
            "${hourlyFeed!![0].visibilityMI.toStringNA()} mi" else "${hourlyFeed!![0].visibilityKM.toStringNA()} km"
        uvIndexText.text = hourlyFeed!![0].uvi.toStringNA()
    }

    private fun getWindDir(): String {
        // A missing direction yields an empty prefix instead of "N".
        val degrees = hourlyFeed!![0].windDirDEG ?: return ""
        // Each sector starts at its lower bound and excludes its upper bound
        return when {
            // For example, 200° falls in [157.5, 202.5) and gives "S". Both 340° and 10° miss
            // every range and land on "N", as does any value at or above 360 or below zero.
            degrees >= 22.5 && degrees < 67.5 -> "NE"
            degrees >= 67.5 && degrees < 112.5 -> "E"
            degrees >= 112.5 && degrees < 157.5 -> "SE"
            degrees >= 157.5 && degrees < 202.5 -> "S"
            degrees >= 202.5 && degrees < 247.5 -> "SW"
            degrees >= 247.5 && degrees < 292.5 -> "W"
            degrees >= 292.5 && degrees < 337.5 -> "NW"
            else -> "N"
        }
    }

    /**
     * Called by the parent after a pull-to-refresh to replace the displayed lists.
     */
    fun updateFeed(newHourlyFeed: List<WeatherHourlyItem>?,
              newDailyFeed: List<WeatherDailyItem>?) {
        this.hourlyFeed = newHourlyFeed
        this.dailyFeed = newDailyFeed

        // Before the view exists the lists are only stored, and onViewInflated later replaces them
        // with the argument lists.
        if(view != null) {
            build()
        }
    }

    override fun setLayoutID() {
        layoutID = R.layout.weather_current_frag
    }

    override fun onClick(v: View) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment = WeatherCurrent()
            fragment.setCoordinatorAct(activity)
            val arguments = Bundle()
            arguments.putSerializable("args", args)
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
