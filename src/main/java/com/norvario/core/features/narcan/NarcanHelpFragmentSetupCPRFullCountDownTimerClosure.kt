/*
 * Counts down a CPR cycle of caller-given length in one-second ticks, writing each tick to a
 * circular progress bar, two shared atomic minute and second holders, and an M:SS label. On
 * finish, the fragment stops its metronome and speech, starts the alarm, then sets up
 * reevaluation.
 */
package com.norvario.core.features.narcan

import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.floor

/** Class used to count the cycle for full CPR */
class NarcanHelpFragmentSetupCPRFullCountDownTimerClosure internal constructor(
    private val timer: CircleProgressBar,
    private val minutesRemaining: AtomicReference<Int?>,
    private val secondsRemaining: AtomicReference<Int?>,
    private val timerText: AppCompatTextView,
    private val fragment: NarcanHelpFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds left times 12.5/15, so 120 s gives 100 and 15 s gives 12.5.
        timer.progressAmount = ((millisUntilFinished / 1000) * (12.5/15.0)).toFloat()
        minutesRemaining.set(floor(millisUntilFinished / 60000.0).toInt())
        secondsRemaining.set(((millisUntilFinished / 1000) % 60).toInt())
        // Seconds below 10 get a leading zero, so 65000 ms shows 1:05.
        timerText.text = "${minutesRemaining.get()}:${if (secondsRemaining.get()!! < 10) "0" else ""}${secondsRemaining.get()}"
    }

    override fun onFinish() {
        fragment.stopMetronome()
        fragment.stopTextToSpeech()
        fragment.startAlarm()
        fragment.setupReevaluate()
    }
}
