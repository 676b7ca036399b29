/*
 * Provides a composable that shows a string as a single full-width text element, centered
 * horizontally, with the integer font size applied in sp units.
 */
package com.norvario.core.features.dynamic_water_calculator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun CenteredText(string: String, fontSize: Int) {

    // Create and display the new centered text
    Text(
        text = string,
        Modifier
            .fillMaxWidth()
            ,
        fontSize = fontSize.sp,
        textAlign = TextAlign.Center
    )
}
