/*
 * Factory that builds the calculator's view model from the host activity, the feed URL and the
 * rate subtypes.
 */
package com.norvario.core.features.dynamic_water_calculator

import com.norvario.core.manifest.ManifestActivity

internal class DynamicWaterCalculatorOnCreateViewVmClosure1x1x1(
    private val calculator: DynamicWaterCalculator,
    private val feedURL: String?,
    private val subtypes: ArrayList<String>
): () -> DynamicWaterCalcViewModel {
    override fun invoke(): DynamicWaterCalcViewModel {
        // A null feed URL is passed on as an empty string, and the cast throws if mAct is not a
        // ManifestActivity.
        return DynamicWaterCalcViewModel(
            mAct = calculator.mAct as ManifestActivity,
            feedURL = feedURL ?: "",
            subtypes = subtypes
        )
    }
}
