/*
 * Renders a full-screen, white, clickable Compose box inside a fragment. onCreateView parses the
 * "payload" argument into the feed state, and the box shows CountdownClock once feed.value is
 * non-null. CountdownClock derives the remaining seconds once, from the feed's date and the
 * current epoch second, then shows either completionText or the event above a days, hours, minutes
 * and seconds row. Later updates are left to effect closures that receive the remembered state
 * holders.
 */
package unnamed

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.utility.OCVArgs
import com.norvario.core.widget.models.TimerWidgetFeed
import com.norvario.core.widget.models.getTimerWidgetFeed

/**
 * Home-screen widget counting down to the payload's event `date` (unix seconds), then showing its
 * `completionText`. Tapping it runs the payload's `featureID`.
 */
class TimerWidget : OCVFragment() {

    var feed: MutableState<TimerWidgetFeed?> = mutableStateOf(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        // The cast requires a String under "payload"; a missing or differently typed value makes
        // it throw.
        feed.value = getTimerWidgetFeed(arguments["payload"] as String)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .clickable(onClick = TimerWidgetOnCreateViewClosure1x1x1(this@TimerWidget)),
                    contentAlignment = Alignment.Center
                ) {
                    // Reading feed.value here subscribes the content to that state, so assigning a
                    // new feed recomposes the box.
                    feed.value?.let { CountdownClock(it) }
                }
            }
        }
    }

    @Composable
    fun CountdownClock(timerFeed: TimerWidgetFeed) {
        // Computed once, on first composition, because remember has no keys; with date = now +
        // 90061, this holds 90061.
        val timeInSeconds = remember { mutableStateOf(timerFeed.date - System.currentTimeMillis() / 1000) }
        // Zero or negative remaining time starts in the completed state, so completionText shows
        // at once and no effect is launched.
        val countdownCompleted = remember { mutableStateOf(timeInSeconds.value <= 0) }
        val timer = remember { mutableStateOf<CountDownTimer?>(null) }

        if (!countdownCompleted.value) {
            // Keyed on timerFeed, so the effect restarts only for a different feed object; it
            // leaves composition, and is cancelled, once countdownCompleted turns true.
            LaunchedEffect(timerFeed, TimerWidgetCountdownClockClosure1x1(timeInSeconds, countdownCompleted, timer))
        }

        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (countdownCompleted.value) {
                Text(text = timerFeed.completionText, fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            } else {
                Text(text = timerFeed.event, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    val seconds = timeInSeconds.value
                    // 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second, each padded
                    // to "01"; padStart only adds digits, so 120 days shows as "120".
                    listOf(
                        seconds / 86400 to "Days",
                        seconds % 86400 / 3600 to "Hours",
                        seconds % 3600 / 60 to "Minutes",
                        seconds % 60 to "Seconds"
                    ).forEach { (value, unit) ->
                        Column(modifier = Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(text = value.toString().padStart(2, '0'), fontSize = 32.sp)
                            Text(text = unit, fontSize = 12.sp, color = Color.Gray)
                        }
                    }
                }
                // The key is the remembered holder, not its value, so this effect is set up once
                // and disposed when the completed branch replaces it or the clock leaves
                // composition.
                DisposableEffect(timer, effect = TimerWidgetCountdownClockClosure2x3x1(timer))
            }
        }
    }

    /**
     * These are no-ops here; the view and its click handling are built in onCreateView instead.
     */
    override fun onViewInflated() {}

    override fun setLayoutID() {}

    override fun onClick(p0: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, act: CoordinatorActivity): BaseFragment {
            val fragment = TimerWidget()
            fragment.setCoordinatorAct(act)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
