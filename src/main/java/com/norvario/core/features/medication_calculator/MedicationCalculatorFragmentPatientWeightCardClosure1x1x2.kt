/*
 * Text-change handler that writes each edited string, unvalidated, into the view model's weight
 * text state.
 */
package com.norvario.core.features.medication_calculator

internal class MedicationCalculatorFragmentPatientWeightCardClosure1x1x2(
    private val viewModel: MedicationCalculatorViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.weightText.value = text
    }
}
