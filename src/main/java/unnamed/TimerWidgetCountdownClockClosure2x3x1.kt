/*
 * Supplies a disposable-effect body whose dispose cancels whatever CountDownTimer timer holds at
 * that moment, and does nothing if it holds null.
 */
package unnamed

import android.os.CountDownTimer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class TimerWidgetCountdownClockClosure2x3x1(
    private val timer: MutableState<CountDownTimer?>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return object: DisposableEffectResult {
            override fun dispose() {
                timer.value?.cancel()
            }
        }
    }
}
