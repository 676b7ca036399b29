package com.norvario.core.widget.views.WeatherWidget

import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.widget.models.WeatherWidgetViewModel

/*
 * Provider class that takes in the widget and returns the view model.
 */
internal class WeatherHourlyWidgetOnCreateViewVmClosure1x1x1 (private val widget: WeatherHourlyWidget) : () -> WeatherWidgetViewModel
{
    override fun invoke(): WeatherWidgetViewModel
    {
        // Each call builds a new view model. The cast throws if mAct is not a ManifestActivity.
        return WeatherWidgetViewModel(widget.mAct as ManifestActivity, "hourly")
    }
}
