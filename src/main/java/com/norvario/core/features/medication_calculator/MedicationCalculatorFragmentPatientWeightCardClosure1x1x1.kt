/*
 * Keyboard action handler that clears focus whenever the weight field's IME action fires, ending
 * editing; the action scope is ignored.
 */
package com.norvario.core.features.medication_calculator

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class MedicationCalculatorFragmentPatientWeightCardClosure1x1x1(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
