/*
 * Reacts to a change of the chosen dropdown title. It finds the feed entry with that title, copies
 * its subtitle and key into the shared states, and then has the view model sort usage items by
 * that key.
 */
package com.norvario.core.features.dynamic_water_calculator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class DynamicWaterCalculatorOnCreateViewClosure1x1x1(
    private val subtitle: MutableState<String>,
    private val selectedDropdownKey: MutableState<String>,
    private val vm: DynamicWaterCalcViewModel,
    private val waterCalcFeed: State<Map<String, RateTypeData>>,
    private val selectedDropdownTitle: MutableState<String>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If no feed entry has this title, the subtitle becomes empty.
        subtitle.value = waterCalcFeed.value.entries
            .find { it.value.title == selectedDropdownTitle.value }
            ?.value?.subtitle
            ?: ""
        // set the selected dropdown key for the chosen dropdown item
        selectedDropdownKey.value = waterCalcFeed.value.entries
            .find { it.value.title == selectedDropdownTitle.value }
            ?.key.toString()
        // With no title match, the safe call yields null, and toString turns it into the text
        // "null", which is the key passed on.
        vm.sortUsageDataItems(selectedDropdownKey.value)
    }
}
