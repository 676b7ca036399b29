/*
 * Handles the calculate action. It parses the typed gallons, has the view model build a card for
 * the selected rate type, puts that card first in the shared list and caches the whole list for
 * this feed. Any exception clears the field and shows a toast worded for the input mode. The
 * keyboard is hidden on both paths.
 */
package com.norvario.core.features.dynamic_water_calculator

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import com.norvario.core.manifest.ManifestActivity

internal class DynamicWaterCalculatorOnCreateViewClosure1x1x3x1x3(
    private val vm: DynamicWaterCalcViewModel,
    private val selectedDropdownKey: MutableState<String>,
    private val gallonInput: MutableState<String>,
    private val calculationCardData: SnapshotStateList<CardData>,
    private val feedURL: String?,
    private val calculator: DynamicWaterCalculator,
    private val thisApply: ComposeView,
    private val literalGallonInput: Boolean
): () -> Unit {
    override fun invoke() {
        // handle input as a string to display an error message if the user tries to input
        // something other than an integer
        try {
            // toInt throws for blank, decimal or out-of-range text, such as "12.5", which sends
            // control to the catch.
            val calculatedData = vm.calculateWaterUsage(
                rateTypeID = selectedDropdownKey.value,
                gallonInput = gallonInput.value.toInt()
            )
            // Index 0 keeps the newest result at the top.
            calculationCardData.add(0, calculatedData)
            // clear the input field
            gallonInput.value = ""
            // Caches an ArrayList holding the current cards, including the one just added.
            vm.cacheCardData(
                feedURL = feedURL!!,
                mAct = calculator.mAct as ManifestActivity,
                cardData = ArrayList(calculationCardData)
            )
        } catch (e: Exception) {
            // clear the input field
            gallonInput.value = ""
            Toast.makeText(
                thisApply.context,
                if (literalGallonInput) "Please input a whole number of gallons used"
                else "Please input a whole number of gallons in thousands",
                Toast.LENGTH_SHORT
            ).show()
        }
        calculator.mAct.hideKeyboard()
    }
}
