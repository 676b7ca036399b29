/*
 * Runs a fixed two-minute countdown in one-second ticks, updating a progress bar, shared atomic
 * minute and second holders, and an M:SS label. Unlike the CPR cycle timers, finishing only starts
 * the alarm and sets up reevaluation, with no metronome or speech to stop.
 */
package com.norvario.core.features.narcan

import android.os.CountDownTimer
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.floor

/** Class used to count down the two minutes for the CPR instructions at the start */
class NarcanHelpFragmentSetupStartCPRCountDownTimerClosure internal constructor(
    private val timer: CircleProgressBar,
    private val minutesRemaining: AtomicReference<Int?>,
    private val secondsRemaining: AtomicReference<Int?>,
    private val timerText: AppCompatTextView,
    private val fragment: NarcanHelpFragment
) : CountDownTimer(120000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Seconds left times 12.5/15, so 60 s left gives 50.
        timer.progressAmount = ((millisUntilFinished / 1000) * (12.5/15.0)).toFloat()
        minutesRemaining.set(floor(millisUntilFinished / 60000.0).toInt())
        secondsRemaining.set(((millisUntilFinished / 1000) % 60).toInt())
        timerText.text = "${minutesRemaining.get()}:${if (secondsRemaining.get()!! < 10) "0" else ""}${secondsRemaining.get()}"
    }

    override fun onFinish() {
        fragment.startAlarm()
        fragment.setupReevaluate()
    }
}
