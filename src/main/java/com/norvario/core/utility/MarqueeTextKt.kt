/*
 * Renders a single line of black text that scrolls horizontally to its end and then snaps back,
 * again and again. One scroll state is shared between the launched effect, which drives the
 * motion, and the scrollable Text, which shows it. A remembered boolean serves as the effect's
 * key.
 */
package com.norvario.core.utility

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun MarqueeText(
    text: String,
    fontSize: Int,
    modifier: Modifier = Modifier
) {
    val offset = 20
    val scrollState = rememberScrollState()
    val shouldAnimate = remember { mutableStateOf(true) }

    // Toggling shouldAnimate at the end relaunches the effect, looping the scroll.
    LaunchedEffect(shouldAnimate.value) {
        val animationDuration = 7500
        val animationDelay = 200

        // With a 200 ms delay and a 7500 ms tween, each pass takes about 7.7 s whatever the text
        // length, so longer text moves faster. Both easing control points sit at the origin, which
        // makes the curve a straight line and the speed constant.
        scrollState.animateScrollTo(
            value = scrollState.maxValue + offset,
            animationSpec = tween(
                durationMillis = animationDuration,
                delayMillis = animationDelay,
                easing = CubicBezierEasing(0.0f, 0.0f, 0.0f, 0.0f)
            )
        )

        // Jumps back to the start without animation, so the next pass begins from the left edge.
        scrollState.scrollTo(0)

        shouldAnimate.value = !shouldAnimate.value
    }

    // When the text fits, maxValue is 0, but the timed loop still keeps running.
    Text(
        text = text,
        modifier = Modifier
            .horizontalScroll(scrollState)
            .then(modifier),
        color = Color.Black,
        fontSize = fontSize.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
