/*
 * Renders a GPS field for a dynamic form as one row: a card showing the current response text and
 * a narrower button card whose label and action both depend on whether the response is empty. The
 * response MutableState is shared with the caller. An empty response makes a tap check location
 * permission and register a location delegate built from the activity and that state. A non-empty
 * response makes the tap clear it.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.DATError
import com.norvario.core.models.FormItem
import com.norvario.core.transactions.LocationUpdateDelegate

/**
 * GPS component
 * Pressing the button requests the current location, or clears the stored value if one is set
 */
@Composable
fun DATGPSFormItem(formItem: FormItem, errors: List<DATError>, response: MutableState<String>) {
    // The cast throws if the composition is hosted by any context other than a ManifestActivity.
    val activity = LocalContext.current as ManifestActivity
    val inputDisplayValue = remember { mutableStateOf("GPS") }
    // Reassigned on every recomposition, so the remembered initial value is always overwritten:
    // any non-empty response shows CLEAR and an empty one shows GPS.
    inputDisplayValue.value = if(response.value.isNotEmpty()) "CLEAR" else "GPS"
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Input field
        val inputFieldModifier = if(errors.isNotEmpty()){
            // The red border is applied to the Text inside the card, not to the card itself, and
            // appears for any non-empty error list.
            Modifier.border(width = .5.dp, Color.Red)
        }else{
            Modifier
        }
        Card(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
        ) {
            Box(contentAlignment = Alignment.Center
            ){
                Text(text = response.value, modifier = Modifier.then(inputFieldModifier))
            }
        }
        BasicSpacer(10)


        //GPS BUTTON
        Card(
            modifier = Modifier
                .fillMaxHeight()
                .weight(.3f)
                .clickable {
                    // Uses the same emptiness test as the label, so a tap on GPS fetches and a tap
                    // on CLEAR resets.
                    if(response.value == ""){
                        if(!activity.permissionCoordinator.requestLocationPermissions()){
                            activity.permissionCoordinator.requestPermissionWithForce(41)
                            activity.runOnUiThread {
                                activity.displayToast("Please enable location permissions to use this feature")
                            }
                            // Leaves without registering a delegate, so nothing changes the
                            // response until permission is granted and the button is tapped again.
                            return@clickable
                        }
                        val delegate: LocationUpdateDelegate =
                            DATGPSFormItemDATGPSFormItemDelegateClosure1x2x1(activity, response)
                        activity.locationCoordinator.addLocationDelegate(delegate)
                    }else{
                        // Emptying the shared state switches the label back to GPS on the next
                        // recomposition.
                        response.value = ""
                    }
                },
        ) {
            Box(contentAlignment = Alignment.Center,){
                Text(text = inputDisplayValue.value, fontSize = 15.sp)
            }
        }

    }
}
