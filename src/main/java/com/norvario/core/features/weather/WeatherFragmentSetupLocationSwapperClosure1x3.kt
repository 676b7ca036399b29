/*
 * Handles the location dialog's result. When the choice changed, it reloads the weather screen
 * through onViewInflated, first falling back to app location if local location was chosen but the
 * permission check now fails. The Boolean it receives is not consulted.
 */
package com.norvario.core.features.weather

import com.norvario.core.transactions.ReturnDelegate

class WeatherFragmentSetupLocationSwapperClosure1x3 internal constructor(private val fragment: WeatherFragment)
    : ReturnDelegate<Boolean> {

    override fun receive(value: Boolean) {
        // 42 is the location permission request code
        if(fragment.locationChanged
            && fragment.locationUnits == LocationUnits.LOCAL
            && !fragment.mAct.permissionCoordinator.requestPermissionWithForce(42)) {
            fragment.locationUnits = LocationUnits.APP
            fragment.onViewInflated()
        } else if(fragment.locationChanged
            && fragment.mAct.permissionCoordinator.requestPermissionWithForce(42)) {
            fragment.onViewInflated()
        }
    }

    override fun error(error: String) { }
}
