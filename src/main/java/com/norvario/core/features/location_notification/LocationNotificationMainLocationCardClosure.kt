/*
 * Draws one place in the list: title and address on the left, and a switch on the right that flips
 * the place's registration state and asks the shared view model to apply it.
 */
package com.norvario.core.features.location_notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvario.core.components.BasicSpacer
import com.norvario.core.manifest.ManifestActivity

class LocationNotificationMainLocationCardClosure(private val location:LocationNotificationLocation, private val main:LocationNotificationMain) {
    @Composable
    operator fun invoke() {
        Row(modifier=Modifier.fillMaxWidth(), verticalAlignment=Alignment.CenterVertically, horizontalArrangement= Arrangement.Start) {
            // Weights 0.7 and 0.3 split the row between the text column and the switch.
            Column(Modifier.padding(10.dp).weight(0.7f), verticalArrangement=Arrangement.Top, horizontalAlignment=Alignment.Start) {
                Text(location.title, modifier=Modifier.fillMaxWidth(0.85f), fontSize=15.sp, fontWeight=FontWeight.Bold, textAlign=TextAlign.Left)
                BasicSpacer(5)
                Text(location.address, modifier=Modifier.fillMaxWidth(0.85f), fontSize=12.sp, textAlign=TextAlign.Left)
            }
            // The stored value is inverted rather than taking the callback's argument, and it is
            // flipped before pushSwitch so the view model sees the new state; if vm is null, only
            // the switch changes.
            Switch(checked=location.isRegistered.value, onCheckedChange={
                val tempBool:Boolean = location.isRegistered.value
                location.isRegistered.value = !tempBool
                vm?.pushSwitch(main.mAct as ManifestActivity, location)
            }, modifier=Modifier.weight(0.3f))
        }
    }
}
