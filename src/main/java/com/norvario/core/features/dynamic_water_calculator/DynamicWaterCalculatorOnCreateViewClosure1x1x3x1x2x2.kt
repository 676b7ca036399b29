/*
 * Composable hint that tells the user to enter either raw gallons or gallons in thousands, per the
 * input mode.
 */
package com.norvario.core.features.dynamic_water_calculator

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class DynamicWaterCalculatorOnCreateViewClosure1x1x3x1x2x2(
    private val literalGallonInput: Boolean
) {
    @Composable
    operator fun invoke() {
        Text(
            text = if (literalGallonInput) "(gallons used)" else "(gallons in thousands)"
        )
    }
}
