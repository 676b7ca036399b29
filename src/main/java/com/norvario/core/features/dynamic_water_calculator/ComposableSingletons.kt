/*
 * Holds one reusable composable for row content that draws the label "Calculate" in white, stored
 * as a value in a nested object so it is built once.
 */
package com.norvario.core.features.dynamic_water_calculator

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object ComposableSingletons {
    object DynamicWaterCalculatorKt {
        internal val `lambda-1`: @Composable (RowScope.() -> Unit) = @Composable {
            Text("Calculate", color = Color.White)
        }
    }
}
