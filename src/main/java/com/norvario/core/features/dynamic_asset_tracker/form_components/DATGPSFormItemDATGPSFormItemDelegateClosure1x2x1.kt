/*
 * Takes a single location fix from the activity's location coordinator and publishes it as a text
 * coordinate in a Compose state, so the bound form field shows it.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.runtime.MutableState
import java.util.Locale
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.transactions.LocationUpdateDelegate

class DATGPSFormItemDATGPSFormItemDelegateClosure1x2x1 internal constructor(
    private val activity: ManifestActivity,
    private val response: MutableState<String>
) : LocationUpdateDelegate
{
    //one-shot delegate: unregisters itself, then writes "lat, lng" on the UI thread
    override fun onLocationChanged(latitude: Double, longitude: Double)
    {
        activity.locationCoordinator.removeDelegate(this)
        activity.runOnUiThread {
            // Locale.US keeps the decimal point a dot whatever the device locale; four decimals
            // round, e.g. 51.50722, -0.12764 becomes "51.5072, -0.1276".
            response.value = "${String.format(Locale.US, "%.4f", latitude)}, ${String.format(Locale.US, "%.4f", longitude)}"
        }
    }

    // Nothing is written and the delegate is not removed here, so the response keeps its previous
    // value.
    override fun onLocationNotFound() {}
}
