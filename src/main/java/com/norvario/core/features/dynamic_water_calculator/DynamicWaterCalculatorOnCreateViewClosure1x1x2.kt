/*
 * Loads the cards saved for this feed through the view model and appends them to the shared card
 * list; a null result leaves the list as it is.
 */
package com.norvario.core.features.dynamic_water_calculator

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norvario.core.manifest.ManifestActivity
import kotlinx.coroutines.CoroutineScope

internal class DynamicWaterCalculatorOnCreateViewClosure1x1x2(
    private val vm: DynamicWaterCalcViewModel,
    private val feedURL: String?,
    private val calculator: DynamicWaterCalculator,
    private val calculationCardData: SnapshotStateList<CardData>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // feedURL must be non-null and mAct must be a ManifestActivity, or this throws before
        // loading.
        vm.loadCardData(
            feedURL = feedURL!!,
            mAct = calculator.mAct as ManifestActivity
        )?.let(calculationCardData::addAll)
    }
}
