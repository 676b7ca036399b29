/*
 * Starts a CountDownTimer from the current timeInSeconds value. On each one-second tick it writes
 * the remaining whole seconds back, and it sets countdownCompleted when it finishes. The started
 * timer is kept in timer so it can be cancelled later.
 */
package unnamed

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

internal class TimerWidgetCountdownClockClosure1x1(
    private val timeInSeconds: MutableState<Long>,
    private val countdownCompleted: MutableState<Boolean>,
    private val timer: MutableState<CountDownTimer?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        timer.value = object: CountDownTimer(timeInSeconds.value * 1000, 1000){
            override fun onTick(max: Long) {
                timeInSeconds.value = TimeUnit.MILLISECONDS.toSeconds(max)
            }

            override fun onFinish() {
                countdownCompleted.value = true
            }

        }.start()
    }
}
