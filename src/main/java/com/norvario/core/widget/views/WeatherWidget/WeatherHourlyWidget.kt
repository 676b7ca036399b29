/*
 * Shows an hourly weather card as Jetpack Compose UI inside a fragment. onCreateView builds a
 * ComposeView, gets a WeatherWidgetViewModel keyed "WeatherWidget" through a factory, and passes
 * the fragment's lastUpdatedTime and weatherUnits state holders to refreshViewModelHourly before
 * rendering WeatherWidgetHourlyScreen. The screen collects the view model's hourly feed and draws
 * a header row with city, date and last-updated text, then a row of hourly columns. Tapping the
 * card runs the manifest's weather feature, which needs the host activity to be a
 * ManifestActivity. All text sizes pass through getNonScaledSp, which cancels the system font
 * scale.
 */
package com.norvario.core.widget.views.WeatherWidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.BasicSpacer
import com.norvario.core.features.weather.TemperatureUnits
import com.norvario.core.features.weather.toIntStringNA
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.manifest.builders.ManifestBuilder
import com.norvario.core.manifest.runners.ManifestActionRunner
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs
import com.norvario.core.widget.models.WeatherWidgetViewModel
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class WeatherHourlyWidget : OCVFragment() {
    /**
     * Empty because the UI is built by the overridden onCreateView rather than here.
     */
    override fun setLayoutID() {
    }

    override fun onViewInflated() {
    }

    override fun onClick(p0: View?) {
        // Do nothing...
    }

    companion object {
        /**
         * Stores the coordinator activity on the fragment and serializes args into the arguments
         * bundle under the key "args". Either value may be null.
         */
        fun newInstance(args: OCVArgs?, coordinatorActivity: CoordinatorActivity?): BaseFragment {
            val fragment: BaseFragment = WeatherHourlyWidget()
            fragment.setCoordinatorAct(coordinatorActivity)

            val arguments = Bundle()
            arguments.putSerializable("args", args)
            fragment.setArguments(arguments)
            return fragment
        }
    }

    /**
     * Passed to refreshViewModelHourly and read by the header text. Because it is Compose state,
     * any write recomposes that text.
     */
    private var lastUpdatedTime = mutableStateOf("Last updated --")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // Return the layout for your Fragment
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.Default
            )
            setContent {
                val factory = viewModelProviderFactoryOf(
                    WeatherHourlyWidgetOnCreateViewVmClosure1x1x1(this@WeatherHourlyWidget)
                )
                val viewModel = viewModel<WeatherWidgetViewModel>(
                    key = "WeatherWidget", factory = factory
                )
                // This call sits directly in the setContent body, so it runs on each recomposition
                // of that lambda, not only on first display.
                viewModel.refreshViewModelHourly(lastUpdatedTime, weatherUnits)
                WeatherWidgetHourlyScreen(vm = viewModel)
            }
        }
    }

    /**
     * Defaults to Fahrenheit. It is read during composition, so changing it switches every
     * temperature on the card.
     */
    var weatherUnits = mutableStateOf(TemperatureUnits.FAHRENHEIT)

    @Composable
    fun WeatherWidgetHourlyScreen(vm: WeatherWidgetViewModel) {
        val weatherHourlyState = vm.weatherHourlyFeed.collectAsState()
        val temperatureUnitsState = remember { mutableStateOf("F") }
        val temperatureIntState = remember { mutableStateOf("--") }
        // Takes the current reading from the first hourly entry. With an empty feed the "--" and
        // "F" defaults remain. Only the Celsius branch writes the units label.
        if (weatherHourlyState.value.data.isNotEmpty()) {
            if (weatherUnits.value == TemperatureUnits.FAHRENHEIT) {
                temperatureIntState.value =
                    weatherHourlyState.value.data[0].tempF.toIntStringNA() + "°"
            } else {
                temperatureIntState.value =
                    weatherHourlyState.value.data[0].tempC.toIntStringNA() + "°"
                temperatureUnitsState.value = "C"
            }
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .clickable {
                    // Casts mAct to ManifestActivity, so any other host activity throws
                    // ClassCastException on tap. The weather feature built from that activity is
                    // then run through the shared runner.
                    val manifest = (mAct as ManifestActivity).manifest
                    ManifestActionRunner.getInstance(mAct).runFeature(
                        manifest, ManifestBuilder.getWeatherFeature(mAct as ManifestActivity)
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                Modifier.padding(10.dp)
            ) {
                // Uses an empty title if the manifest or its defaultCity is null. A non-empty city
                // is prefixed as "city - date". The date has a two-digit day, the full month name
                // and the year.
                val title = (mAct as ManifestActivity).manifest?.defaultCity ?: ""
                var titleDate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMMM, yyyy"))
                if (title.isNotEmpty()) {
                    titleDate = "$title - $titleDate"
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // This half and the last-updated text each get weight 0.5, so the row splits
                    // evenly. The second half is right-aligned.
                    Text(
                        text = titleDate,
                        fontSize = getNonScaledSp(12.sp),
                        modifier = Modifier
                            .weight(0.5f)
                            .fillMaxWidth()
                    )
                    Text(
                        text = lastUpdatedTime.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(0.5f),
                        color = Color.Gray,
                        fontSize = getNonScaledSp(12.sp),
                        textAlign = TextAlign.End
                    )
                }

                // With weight 1 this row fills all the height left below the header.
                Row(
                    modifier = Modifier
                        .weight(1f) // Occupies the rest of the space
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows at most six entries. Each column has weight 1, so with fewer items
                    // each column gets a wider share.
                    weatherHourlyState.value.data.take(6).forEach { item ->
                        val weatherHourlyItem = item
                        // Throws if an item's icon is null. Text after the first dot is dropped,
                        // so "rain.png" becomes "rain" before getSmallIcon maps it to a drawable
                        // id.
                        val weatherIcon = painterResource(
                            id = vm.getSmallIcon(
                                weatherHourlyItem.icon!!.split(".")[0]
                            )
                        )

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier.weight(1f), // Divide available width equally
                        ) {
                            // Parsing needs an ISO date-time with an offset, such as
                            // "2000-01-01T15:00:00-05:00", and fails otherwise. That example
                            // renders as "3 PM" in its own zone.
                            val hour = ZonedDateTime.parse(weatherHourlyItem.dateTimeISO)
                                .format(DateTimeFormatter.ofPattern("h a"))
                            Text(
                                text = hour,
                                fontSize = getNonScaledSp(14.sp),
                            )
                            BasicSpacer(10)
                            Image(
                                painter = weatherIcon,
                                contentDescription = "hourly weather icon",
                                colorFilter = ColorFilter.tint(Color.Black),
                                modifier = Modifier.size(20.dp)
                            )
                            BasicSpacer(10)
                            // Each column shows the item's average temperature in the chosen unit,
                            // truncated through toIntStringNA and followed by a degree sign.
                            if (weatherUnits.value == TemperatureUnits.FAHRENHEIT) {
                                Text(text = weatherHourlyItem.avgTempF.toIntStringNA() + "°")
                            } else {
                                Text(
                                    text = weatherHourlyItem.avgTempC.toIntStringNA() + "°"
                                )
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Divides by the user's font scale so the system scaling cancels out. For example, 12.sp at
     * fontScale 1.5 becomes 8.sp, which then draws at the size of 12.sp at scale 1.
     */
    @Composable
    private fun getNonScaledSp(sp: TextUnit): TextUnit {
        val density = LocalDensity.current
        return (sp.value / density.fontScale).sp
    }
}
