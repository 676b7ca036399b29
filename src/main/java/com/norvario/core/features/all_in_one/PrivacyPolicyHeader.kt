/*
 * Composable that draws the privacy policy link between two equal BasicSpacer gaps; a tap runs
 * PrivacyPolicyLambda built with the fragment.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norvario.core.components.BasicSpacer

/**
 * Link to the privacy policy at the end of the department list.
 */
@Composable
internal fun PrivacyPolicyHeader(fragment: AllInOneFragment) {
    BasicSpacer(15)
    // clickable comes before padding, so the 5dp padding is part of the tap area; the colour
    // matches the fragment's LINK_COLOR.
    Text(
        text = "Privacy Policy",
        modifier = Modifier
            .clickable(onClick = PrivacyPolicyLambda(fragment))
            .padding(5.dp),
        color = Color(android.graphics.Color.parseColor("#0645AD")),
        textAlign = TextAlign.Center
    )
    BasicSpacer(15)
}
