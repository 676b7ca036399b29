/*
 * Draws a horizontal tab bar of equal-width titles over a highlight block that slides to the
 * selected tab. The selected index lives in the caller's pagerState. Tapping a title in
 * HPagerAnimatedSection writes its index there, and HPagerWithAnimation reads it to retarget an
 * animated offset. The per-tab width is measured from the bar's laid-out width, so the highlight
 * has no width until the first layout pass has run.
 */
package com.norvario.core.components

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HPagerWithAnimation(
    pagerState: MutableState<Int>,
    listOfTitles: List<String>
) {
    // Width of one tab in pixels. It starts at 0 and is set by onGloballyPositioned once the bar
    // has been laid out.
    val rect = remember { mutableStateOf(0) }
    // The target x is tab width times selected index, so with 100 px tabs, selecting index 2
    // animates the highlight to x = 200. A change to either value retargets the animation from its
    // current position.
    val offsetInPx = animateIntOffsetAsState(
        targetValue = IntOffset(
            x = rect.value * pagerState.value,
            y = 0
        ), label = ""
    )
    val sectionModifier = Modifier
        .height(40.dp)
        .fillMaxWidth()
        .background(Color.White)
        .clip(
            shape = RoundedCornerShape(16.dp)
        )
        .border(
            width = 2.dp,
            color = Color.Blue,
            shape = RoundedCornerShape(16.dp)
        )
        .onGloballyPositioned {
            // Integer division, so a 301 px bar with 3 titles gives 100 px tabs and the leftover
            // pixel is never covered by the highlight.
            rect.value = it.size.width / listOfTitles.size
        }
    Box(
        modifier = sectionModifier
    ) {
        // Declared before the Row so the highlight is drawn underneath the titles.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .offset {
                    // The lambda form of offset reads the animated value during placement, so each
                    // animation frame moves the block.
                    offsetInPx.value
                }
                .width(
                    with(LocalDensity.current) {
                        // Converts the pixel slice back to dp because width() takes dp, keeping
                        // the highlight exactly one tab wide.
                        rect.value.toDp()
                    }
                )
                .clip(shape = RoundedCornerShape(10.dp))
                .drawBehind {
                    drawRect(Color(android.graphics.Color.parseColor("#aaaaff")))
                }
        )
        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each title gets weight 1f so the Row splits its width evenly, matching the slice
            // stored in rect.
            listOfTitles.forEachIndexed { index, title ->
                HPagerAnimatedSection(
                    title = title,
                    pagerState = pagerState,
                    indexOfItem = index,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
fun HPagerAnimatedSection(
    title: String,
    pagerState: MutableState<Int>,
    indexOfItem: Int,
    modifier: Modifier
) {
    Text(
        text = title,
        modifier = Modifier
            .clickable {
                // Writing the shared state recomposes the parent, which slides the highlight to
                // this index.
                pagerState.value = indexOfItem
            }
            .wrapContentHeight()
            .then(modifier),
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
