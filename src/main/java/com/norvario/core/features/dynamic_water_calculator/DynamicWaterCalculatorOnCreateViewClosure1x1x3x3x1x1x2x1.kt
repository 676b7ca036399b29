/*
 * Removes the card at a fixed index from the shared list, then caches the remaining cards for this
 * feed.
 */
package com.norvario.core.features.dynamic_water_calculator

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norvario.core.manifest.ManifestActivity

internal class DynamicWaterCalculatorOnCreateViewClosure1x1x3x3x1x1x2x1(
    private val calculationCardData: SnapshotStateList<CardData>,
    private val i: Int,
    private val vm: DynamicWaterCalcViewModel,
    private val feedURL: String?,
    private val calculator: DynamicWaterCalculator
): () -> Unit {
    override fun invoke() {
        // i is fixed when the closure is built, and removeAt throws if the list has since shrunk
        // to i items or fewer.
        calculationCardData.removeAt(i)
        vm.cacheCardData(
            feedURL = feedURL!!,
            mAct = calculator.mAct as ManifestActivity,
            cardData = ArrayList(calculationCardData)
        )
    }
}
