/*
 * Suspend callback that clears text focus when the observed keyboard state reads closed, so no
 * field stays focused after dismissal.
 */
package com.norvario.core.features.medication_calculator

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

internal class MedicationCalculatorFragmentMedCalcScreenClosure(
    private val focusManager: FocusManager,
    private val isKeyboardOpen: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // State is read at call time.
        if (!isKeyboardOpen.value) {
            focusManager.clearFocus()
        }
    }
}
