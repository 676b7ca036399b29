/*
 * A fragment that shows a Compose card for the first entry of a daily weather feed: the city, a
 * last-updated line, the average temperature, the high and low, a title and a condition icon.
 * onCreateView builds a ComposeView whose content gets a WeatherWidgetViewModel. It passes that
 * view model the fragment's lastUpdatedTime and weatherUnits state holders, then renders
 * WeatherWidgetDailyScreen. The screen collects the view model's weatherDailyFeed and reads both
 * holders, so any write to them recomposes the card. A tap anywhere runs the manifest's weather
 * feature, which needs the host activity to be a ManifestActivity.
 */
package com.norvario.core.widget.views.WeatherWidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norvario.core.R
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

class WeatherDailyWidget: OCVFragment() {
    /**
     * The screen reads this holder to pick Fahrenheit or Celsius fields. It starts at Fahrenheit
     * and is handed to the view model, so a change stored there switches every value shown.
     */
    var weatherUnits = mutableStateOf(TemperatureUnits.FAHRENHEIT)
    /**
     * Shown in grey beside the city. It keeps this placeholder until something writes to the
     * holder, which the view model receives.
     */
    private var lastUpdatedTime = mutableStateOf("Last updated --")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val composeView = ComposeView(requireContext()).apply {
            // Default disposes the composition when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val factory = viewModelProviderFactoryOf(WeatherDailyWidgetOnCreateViewVmClosure1x1x1(this@WeatherDailyWidget))
                // Under the fixed key the same instance comes back from the store owner on each
                // recomposition. The factory, rebuilt each time, is only used when no instance
                // exists yet.
                val viewModel: WeatherWidgetViewModel = viewModel(
                    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" },
                    key = "WeatherWidget",
                    factory = factory
                )
                // This sits in the composition body, so it runs again whenever this content
                // recomposes, not only the first time.
                viewModel.refreshViewModelDaily(lastUpdatedTime, weatherUnits)
                WeatherWidgetDailyScreen(viewModel)
            }
        }
        return composeView
    }

    @Composable
    fun WeatherWidgetDailyScreen(vm: WeatherWidgetViewModel){
        val feed = vm.weatherDailyFeed.collectAsState()

        val unitType = remember { mutableStateOf("F")}
        // These are only overwritten while the feed has entries. If the list later becomes empty,
        // the last temperature stays on screen.
        val temp = remember { mutableStateOf("--") }

        // Only the first entry is used. For example, with Celsius selected it shows avgTempC
        // through toIntStringNA plus a degree sign.
        if(feed.value.data.isNotEmpty()){
            if(weatherUnits.value == TemperatureUnits.FAHRENHEIT){
                temp.value = "${feed.value.data[0].avgTempF.toIntStringNA()}°"
            } else {
                temp.value = "${feed.value.data[0].avgTempC.toIntStringNA()}°"
                unitType.value = "C"
            }
        }

        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .clickable {
                // The cast throws ClassCastException if the host activity is not a
                // ManifestActivity.
                val manifest = (mAct as ManifestActivity).manifest
                ManifestActionRunner
                    .getInstance(mAct)
                    .runFeature(
                        manifestFeed = manifest,
                        feature = ManifestBuilder.getWeatherFeature(mAct as ManifestActivity))
            }, contentAlignment = Alignment.TopStart
        ){
            Column(
                modifier = Modifier
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The city is empty when the manifest or its defaultCity is null.
                val city = (mAct as ManifestActivity).manifest?.defaultCity ?: ""
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ){
                    Text(text = city, fontSize = 12.sp.nonScaledSp)
                    BasicSpacer(15)
                    Text(text = lastUpdatedTime.value, color = Color.Gray, fontSize = 12.sp.nonScaledSp)
                }
                BasicSpacer(10)
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weights 0.15, 0.1 and 0.1 split the row width: the temperature gets
                    // 0.15/0.35, about 43%, and the text column and icon about 29% each.
                    Text(
                        modifier = Modifier
                            .weight(.15f),
                        text = temp.value,
                        fontSize = 70.sp.nonScaledSp
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(.1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The Fahrenheit branch also needs data. With no entries, both unit cases
                        // fall through to the dash placeholders.
                        if( weatherUnits.value == TemperatureUnits.FAHRENHEIT &&
                            feed.value.data.isNotEmpty()){
                            Text(text = feed.value.data[0].title)
                            Text(
                                text = "H:${feed.value.data[0].maxTempF.toIntStringNA()}° L:${feed.value.data[0].minTempF.toIntStringNA()}°",
                                fontSize = 12.sp.nonScaledSp
                            )
                        } else if(feed.value.data.isNotEmpty()) {
                            Text(text = feed.value.data[0].title)
                            Text(
                                text = "H:${feed.value.data[0].maxTempC.toIntStringNA()}° L:${feed.value.data[0].minTempC.toIntStringNA()}°",
                                fontSize = 12.sp.nonScaledSp
                            )
                        } else {
                            Text(text = "--")
                            Text(text = "H:--° L:--°", fontSize = 12.sp.nonScaledSp)
                        }
                    }
                    if(feed.value.data.isNotEmpty()){
                        // The icon name is cut at the first dot and the non-null assertion throws
                        // if icon is null. For example, "pcloudy.png" becomes "pcloudy", and
                        // because it contains "pcloudy" every "p" is replaced, giving "mcloudy".
                        // The lookup then asks for drawable "ic_mcloudy", so the result must match
                        // a drawable name in the package.
                        var icon = feed.value.data[0].icon!!.split(".")[0]
                        if(icon.contains("pcloudy", ignoreCase = true)){
                            icon = icon.replace("p", "m")
                        }
                        Image(
                            painter = painterResource(
                                mAct.resources.getIdentifier(
                                    "ic_$icon",
                                    "drawable",
                                    mAct.packageName
                                )
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .size(200.dp)
                                .weight(.1f)
                        )
                    }
                    else {
                        // A fixed drawable is shown while the feed has no entries.
                        Image(
                            painter = painterResource(R.drawable.ic_blowingsnow),
                            contentDescription = "",
                            modifier = Modifier
                                .size(200.dp)
                                .weight(.1f)
                        )
                    }

                }
            }
        }
    }

    // Text size that ignores the system font scale
    val TextUnit.nonScaledSp
        /**
         * It divides by fontScale, and sp is later multiplied by that same scale. For example,
         * 12.sp at fontScale 1.3 becomes about 9.23.sp and draws as 12sp would at scale 1.
         */
        @Composable
        get() = (value / LocalDensity.current.fontScale).sp

    override fun onViewInflated() {}

    override fun setLayoutID() {}

    override fun onClick(p0: View) {}

    companion object {
        /**
         * Arguments are stored as a Serializable under the key "args", so code reading them must
         * use that key. The coordinator activity is attached before the fragment is returned.
         */
        fun newInstance(args: OCVArgs, act: CoordinatorActivity): BaseFragment {
            val fragment = WeatherDailyWidget()
            fragment.setCoordinatorAct(act)
            val bundle = Bundle()
            bundle.putSerializable("args", args)

            // Set arguments
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
