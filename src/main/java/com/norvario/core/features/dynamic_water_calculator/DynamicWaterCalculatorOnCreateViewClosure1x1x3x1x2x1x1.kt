/*
 * Value-change callback that copies each edited text into the gallon input state without checking
 * it.
 */
package com.norvario.core.features.dynamic_water_calculator

import androidx.compose.runtime.MutableState

internal class DynamicWaterCalculatorOnCreateViewClosure1x1x3x1x2x1x1(
    private val gallonInput: MutableState<String>
): (String) -> Unit {
    override fun invoke(it: String) {
        gallonInput.value = it
    }
}
