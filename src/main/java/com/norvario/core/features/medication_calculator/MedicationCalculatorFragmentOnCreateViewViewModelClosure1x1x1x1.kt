/*
 * Builds the view model from the fragment's "url" and "xAPIKey" arguments.
 */
package com.norvario.core.features.medication_calculator

internal class MedicationCalculatorFragmentOnCreateViewViewModelClosure1x1x1x1(
    private val fragment: MedicationCalculatorFragment
) : () -> MedicationCalculatorViewModel {
    override fun invoke(): MedicationCalculatorViewModel {
        // Both casts throw if an argument is missing or not a String.
        val url = fragment.arguments.get("url") as String
        val x = fragment.arguments.get("xAPIKey") as String
        return MedicationCalculatorViewModel(
            url, x
        )
    }
}
