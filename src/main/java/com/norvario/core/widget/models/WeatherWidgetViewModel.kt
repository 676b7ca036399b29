/*
 * Fetches an hourly or daily weather forecast for one fixed coordinate and exposes it to the
 * widget UI as state flows. Construction picks one feed from the type string and issues a GET
 * through the activity's api coordinator. The response delegate decodes the JSON with Moshi and
 * replaces the matching flow's value, while failures surface as a toast on the UI thread. The
 * refresh methods re-issue the same request and also write a timestamp and the stored temperature
 * unit into Compose state owned by the caller. getSmallIcon maps forecast icon codes to drawable
 * ids.
 */
package com.norvario.core.widget.models

import android.util.Pair
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvario.core.R
import com.norvario.core.features.weather.TemperatureUnits
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.WeatherDailyFeed
import com.norvario.core.models.WeatherHourlyFeed
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.StringArrayListMoshiAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Every request, resource lookup, toast and stored-setting read goes through mAct, so the view
 * model keeps the activity for its whole lifetime; type is read only in init and is not stored.
 */
class WeatherWidgetViewModel(val mAct: ManifestActivity, type: String) :
    ViewModel() {
    /**
     * Shared prefix for both endpoints; parseHourly and parseDaily each append their own path
     * segment to it.
     */
    private val baseWeatherRoute: String = "https://weather.api.provider.example/prod/"
    /**
     * Read once at construction. The manifest's default is used only when both the manifest and
     * its field are non-null; otherwise this fixed fallback is used. Later manifest changes are
     * not seen by an existing instance.
     */
    val lat: String = mAct.manifest?.defaultLat ?: "32.6454"
    /**
     * Follows the same rule as lat, and is sent as the longitude parameter on every request.
     */
    val long: String = mAct.manifest?.defaultLong ?: "-85.3783"
    /**
     * Starts as an empty placeholder (null, no entries) so collectors have a value before the
     * first response; only the hourly delegate replaces it.
     */
    private val _weatherHourlyFeed =
        MutableStateFlow(WeatherHourlyFeed(null, emptyList()))
    /**
     * Uses the same placeholder scheme for the daily feed. Only the daily delegate writes it, so
     * for an hourly instance it stays empty unless refreshViewModelDaily is called.
     */
    private val _weatherDailyFeed =
        MutableStateFlow(WeatherDailyFeed(null, emptyList()))

    init {
        viewModelScope.launch {
            // The match is exact. "hourly" loads the hourly feed, and any other value, including
            // "Hourly", loads the daily feed, so exactly one feed is requested at construction.
            if (type == "hourly") {
                parseHourly()
            } else {
                parseDaily()
            }
        }
    }

    /**
     * Exposed as a read-only view of the private flow, so only this class can replace the value.
     */
    val weatherHourlyFeed: StateFlow<WeatherHourlyFeed>
        get() = _weatherHourlyFeed

    val weatherDailyFeed: StateFlow<WeatherDailyFeed>
        get() = _weatherDailyFeed

    /**
     * Writes into caller-owned Compose state, so a composable reading it recomposes. The time uses
     * the default locale's short style, for example "Last updated 3:05 PM" under US English.
     */
    private fun setLastUpdatedTime(lastUpdatedTimeString: MutableState<String>) {
        lastUpdatedTimeString.value =
            "Last updated " + LocalDateTime.now()
                .format((DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
    }

    private fun pullTemperatureUnits(weatherUnits: MutableState<TemperatureUnits>) {
        // When nothing is stored, weatherUnits keeps whatever the caller already had. A stored
        // value of any other type makes the cast below throw ClassCastException.
        if (mAct.transactionCoordinator.load("Weather", "Temperature") != null) {
            val temperatureUnits =
                mAct.transactionCoordinator.load("Weather", "Temperature")
            weatherUnits.value = temperatureUnits as TemperatureUnits
        }
    }

    /**
     * Re-requests the daily feed, then updates the timestamp and units after GET returns, whether
     * the delegate reports success or error.
     */
    fun refreshViewModelDaily(
        lastUpdatedTimeString: MutableState<String>,
        weatherUnits: MutableState<TemperatureUnits>,
    ) {
        parseDaily()
        updateTimeAndWeatherUnits(lastUpdatedTimeString, weatherUnits)
    }

    /**
     * Hourly counterpart of refreshViewModelDaily, with the same call order and the same
     * unconditional timestamp.
     */
    fun refreshViewModelHourly(
        lastUpdatedTimeString: MutableState<String>,
        weatherUnits: MutableState<TemperatureUnits>,
    ) {
        parseHourly()
        updateTimeAndWeatherUnits(lastUpdatedTimeString, weatherUnits)
    }

    private fun updateTimeAndWeatherUnits(
        lastUpdatedTimeString: MutableState<String>,
        weatherUnits: MutableState<TemperatureUnits>,
    ) {
        setLastUpdatedTime(lastUpdatedTimeString)
        pullTemperatureUnits(weatherUnits)
    }

    /**
     * Sends the hourly request with latitude and longitude as parameter pairs and the API key
     * header read from a string resource; the result arrives only through the delegate.
     */
    private fun parseHourly() {
        val jsonMessage =
            baseWeatherRoute + "forecastHourly"
        val latitudeParam = lat
        val longitudeParam = long
        val idAndParams: ArrayList<Pair<String, String>> = ArrayList()
        idAndParams.add(Pair("latitude", latitudeParam))
        idAndParams.add(Pair("longitude", longitudeParam))
        this.mAct.apiCoordinator.GET(
            jsonMessage,
            object : ReturnDelegate<String> {
                override fun receive(value: String?) {
                    // A null body goes to this object's own error override, because the member
                    // wins over Kotlin's top-level error. It therefore shows the toast instead of
                    // throwing IllegalStateException.
                    if (value != null) {
                        // If the body is malformed JSON or a literal null, getHourlyFeed throws
                        // here, and that exception leaves receive rather than reaching error.
                        _weatherHourlyFeed.value = getHourlyFeed(value)
                    } else {
                        error("No internet")
                    }
                }

                override fun error(error: String) {
                    // Posted to the UI thread so the toast runs there whatever thread the
                    // coordinator calls back on. Any exception while showing it is swallowed, so
                    // the error path itself never throws.
                    mAct.runOnUiThread {
                        try {
                            mAct.displayToast("There was an error loading the content. Try again later")
                        } catch (_: Exception) {
                        }
                    }
                }
            },
            Pair("x-api-key", this.mAct.resources.getString(R.string.aws_api_key)),
            idAndParams, ""
        )
    }

    /**
     * Uses the same request shape as parseHourly against the daily endpoint, and writes
     * _weatherDailyFeed.
     */
    private fun parseDaily() {
        val jsonMessage =
            baseWeatherRoute + "forecastDaily"
        val latitudeParam = lat
        val longitudeParam = long
        val idAndParams: ArrayList<Pair<String, String>> = ArrayList()
        idAndParams.add(Pair("latitude", latitudeParam))
        idAndParams.add(Pair("longitude", longitudeParam))
        this.mAct.apiCoordinator.GET(
            jsonMessage,
            object : ReturnDelegate<String> {
                override fun receive(value: String?) {
                    if (value != null) {
                        _weatherDailyFeed.value = getDailyFeed(value)
                    } else {
                        error("No internet")
                    }
                }

                // Unlike the hourly path, this also calls showCacheMessage first. Both calls share
                // one try, so if showCacheMessage throws, the toast is skipped.
                override fun error(error: String) {
                    mAct.runOnUiThread {
                        try {
                            mAct.showCacheMessage()
                            mAct.displayToast("There was an error loading the content. Try again later")
                        } catch (_: Exception) {
                        }
                    }
                }
            },
            Pair("x-api-key", this.mAct.resources.getString(R.string.aws_api_key)),
            idAndParams, ""
        )
    }

    /**
     * Looks up the icon code exactly and case-sensitively. Many codes share one drawable, and
     * neighbours can differ: "pcloudys" gives the snowflake while "pcloudysf" gives the cloud. Any
     * unlisted code, including the empty string, falls through to else.
     */
    fun getSmallIcon(iconName: String): Int {
        when (iconName) {
            "blizzard" -> return R.drawable.ic_ac_unit_black_24dp
            "blizzardn" -> return R.drawable.ic_ac_unit_black_24dp
            "blowingsnow" -> return R.drawable.ic_ac_unit_black_24dp
            "blowingsnown" -> return R.drawable.ic_ac_unit_black_24dp
            "clear" -> return R.drawable.ic_wb_sunny_black_24dp
            "clearn" -> return R.drawable.ic_wb_sunny_black_24dp
            "cloudyn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "cloudyw" -> return R.drawable.ic_wb_cloudy_black_24dp
            "cloudywn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "cloudy" -> return R.drawable.ic_wb_cloudy_black_24dp
            "cold" -> return R.drawable.ic_ac_unit_black_24dp
            "coldn" -> return R.drawable.ic_ac_unit_black_24dp
            "drizzle" -> return R.drawable.ic_water_drop_black_24dp
            "drizzlef" -> return R.drawable.ic_water_drop_black_24dp
            "drizzlen" -> return R.drawable.ic_water_drop_black_24dp
            "dust" -> return R.drawable.ic_wb_cloudy_black_24dp
            "dustn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "fair" -> return R.drawable.ic_wb_sunny_black_24dp
            "fairn" -> return R.drawable.ic_wb_sunny_black_24dp
            "fdrizzlen" -> return R.drawable.ic_water_drop_black_24dp
            "flurries" -> return R.drawable.ic_ac_unit_black_24dp
            "flurriesn" -> return R.drawable.ic_ac_unit_black_24dp
            "flurrieswn" -> return R.drawable.ic_ac_unit_black_24dp
            "flurriesw" -> return R.drawable.ic_ac_unit_black_24dp
            "fog" -> return R.drawable.ic_wb_cloudy_black_24dp
            "fogn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "freezingrain" -> return R.drawable.ic_ac_unit_black_24dp
            "freezingrainn" -> return R.drawable.ic_ac_unit_black_24dp
            "hazy" -> return R.drawable.ic_wb_cloudy_black_24dp
            "hazyn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "hot" -> return R.drawable.ic_local_fire_department_black_24dp
            "mcloudy" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyr" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyrn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyrw" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyrwn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudys" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysf" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysfn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysfw" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysfwn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudysw" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyswn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyt" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudytn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudytw" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudytwn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudyw" -> return R.drawable.ic_wb_cloudy_black_24dp
            "mcloudywn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "pcloudy" -> return R.drawable.ic_wb_cloudy_black_24dp
            "pcloudyn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "pcloudyr" -> return R.drawable.ic_water_drop_black_24dp
            "pcloudyrn" -> return R.drawable.ic_water_drop_black_24dp
            "pcloudyrw" -> return R.drawable.ic_water_drop_black_24dp
            "pcloudyrwn" -> return R.drawable.ic_water_drop_black_24dp
            "pcloudys" -> return R.drawable.ic_ac_unit_black_24dp
            "pcloudysf" -> return R.drawable.ic_wb_cloudy_black_24dp
            "pcloudysfn" -> return R.drawable.ic_wb_cloudy_black_24dp
            "pcloudysfw" -> return R.drawable.ic_air_black_24dp
            "pcloudysfwn" -> return R.drawable.ic_air_black_24dp
            "pcloudysn" -> return R.drawable.ic_ac_unit_black_24dp
            "pcloudysw" -> return R.drawable.ic_ac_unit_black_24dp
            "pcloudyswn" -> return R.drawable.ic_ac_unit_black_24dp
            "pcloudyt" -> return R.drawable.ic_flash_on_black_24dp
            "pcloudytn" -> return R.drawable.ic_flash_on_black_24dp
            "pcloudytw" -> return R.drawable.ic_flash_on_black_24dp
            "pcloudytwn" -> return R.drawable.ic_flash_on_black_24dp
            "pcloudyw" -> return R.drawable.ic_air_black_24dp
            "pcloudywn" -> return R.drawable.ic_air_black_24dp
            "rain" -> return R.drawable.ic_water_drop_black_24dp
            "rainandsnow" -> return R.drawable.ic_ac_unit_black_24dp
            "rainandsnown" -> return R.drawable.ic_ac_unit_black_24dp
            "rainn" -> return R.drawable.ic_water_drop_black_24dp
            "rainw" -> return R.drawable.ic_water_drop_black_24dp
            "rainwn" -> return R.drawable.ic_water_drop_black_24dp
            "raintosnow" -> return R.drawable.ic_ac_unit_black_24dp
            "raintosnown" -> return R.drawable.ic_ac_unit_black_24dp
            "sleet" -> return R.drawable.ic_ac_unit_black_24dp
            "sleetn" -> return R.drawable.ic_ac_unit_black_24dp
            "sleetsnow" -> return R.drawable.ic_ac_unit_black_24dp
            "sleetsnown" -> return R.drawable.ic_ac_unit_black_24dp
            "smoke" -> return R.drawable.ic_wb_cloudy_black_24dp
            "smoken" -> return R.drawable.ic_wb_cloudy_black_24dp
            "snow" -> return R.drawable.ic_ac_unit_black_24dp
            "snown" -> return R.drawable.ic_ac_unit_black_24dp
            "snoww" -> return R.drawable.ic_ac_unit_black_24dp
            "snowshowers" -> return R.drawable.ic_ac_unit_black_24dp
            "snowshowersn" -> return R.drawable.ic_ac_unit_black_24dp
            "snowshowerswn" -> return R.drawable.ic_ac_unit_black_24dp
            "snowshowersw" -> return R.drawable.ic_ac_unit_black_24dp
            "snowtorain" -> return R.drawable.ic_ac_unit_black_24dp
            "snowtorainn" -> return R.drawable.ic_ac_unit_black_24dp
            "snowwn" -> return R.drawable.ic_ac_unit_black_24dp
            "sunny" -> return R.drawable.ic_wb_sunny_black_24dp
            "sunnyn" -> return R.drawable.ic_wb_sunny_black_24dp
            "sunnyw" -> return R.drawable.ic_wb_sunny_black_24dp
            "sunnywn" -> return R.drawable.ic_wb_sunny_black_24dp
            "showers" -> return R.drawable.ic_water_drop_black_24dp
            "showersn" -> return R.drawable.ic_water_drop_black_24dp
            "showersw" -> return R.drawable.ic_water_drop_black_24dp
            "showerswn" -> return R.drawable.ic_water_drop_black_24dp
            "tstorm" -> return R.drawable.ic_flash_on_black_24dp
            "tstormn" -> return R.drawable.ic_flash_on_black_24dp
            "tstorms" -> return R.drawable.ic_flash_on_black_24dp
            "tstormsn" -> return R.drawable.ic_flash_on_black_24dp
            "tstormsw" -> return R.drawable.ic_flash_on_black_24dp
            "tstormswn" -> return R.drawable.ic_flash_on_black_24dp
            "wind" -> return R.drawable.ic_air_black_24dp
            "windn" -> return R.drawable.ic_air_black_24dp
            "wintrymix" -> return R.drawable.ic_ac_unit_black_24dp
            "wintrymixn" -> return R.drawable.ic_ac_unit_black_24dp
            else -> {
                // Catches anything not listed, such as "Rain", because matching is case-sensitive.
                return R.drawable.ic_wb_sunny_black_24dp
            }
        }
    }


    /**
     * Builds a fresh Moshi on every call. StringArrayListMoshiAdapter is added before the
     * reflective Kotlin factory, so Moshi consults it first for the types it handles.
     */
    private fun getHourlyFeed(str: String): WeatherHourlyFeed {
        val moshi =
            Moshi.Builder()
                .add(StringArrayListMoshiAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
        // The !! turns a literal JSON null into NullPointerException. Malformed JSON, or a missing
        // non-null field, throws from fromJson itself.
        return (moshi.adapter(
            WeatherHourlyFeed::class.java
        )).fromJson(str)!!
    }

    /**
     * Daily twin of getHourlyFeed, with the same adapter order and failure behaviour.
     */
    private fun getDailyFeed(str: String): WeatherDailyFeed {
        val moshi =
            Moshi.Builder()
                .add(StringArrayListMoshiAdapter())
                .add(KotlinJsonAdapterFactory())
                .build()
        return (moshi.adapter(
            WeatherDailyFeed::class.java
        )).fromJson(str)!!
    }
}
