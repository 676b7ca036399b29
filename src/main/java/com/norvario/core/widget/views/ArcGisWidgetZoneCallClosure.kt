/*
 * Handles the zone request result on the UI thread, parsing it into the widget's zone response and
 * setting the zone flag it shares with the forecast and evacuation callbacks. A null result or an
 * error shows retry text.
 */
package com.norvario.core.widget.views

import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.widget.models.getZoneResponseFeed

class ArcGisWidgetZoneCallClosure(private val widget: ArcGisWidget) : ReturnDelegate<String> {
    override fun receive(value: String?) {
        widget.mAct.runOnUiThread {
            if (value != null) {
                widget.zoneCallFinished = true
                widget.zoneResponse = getZoneResponseFeed(value)
                // Build only once the zone, forecast and evacuation calls have all finished
                if (widget.zoneCallFinished && widget.forecastCallFinished && widget.evacCallFinished) {
                    // Reset so that a later refresh has to finish the zone call again before
                    // building.
                    widget.zoneCallFinished = false
                    widget.build()
                }
            } else {
                // This calls the class's own error method, so it shows the retry text.
                error("No content")
            }
        }
    }

    override fun error(error: String) {
        widget.mAct.runOnUiThread {
            widget.textViews?.get("zoneLetterTitle")?.text = "Unable to load"
            widget.textViews?.get("zoneLetterAddress")?.text = "Tap refresh to try again"
        }
    }
}
