/*
 * Draws a black, rounded strip of gray tab buttons, one per title, and tracks the selected tab in
 * the shared MutableState<Int>. A button's click writes its own index into that state, and every
 * section reads the same state to decide whether its title is underlined. So one click moves the
 * underline across the strip. The stored index is never checked against the size of the title
 * list.
 */
package com.norvario.core.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HPager(pagerState: MutableState<Int>, listOfTitles: List<String>) {
    Row(modifier = Modifier
        .height(40.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(25.dp))
        .background(Color.Black),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // weight(1f) gives each section an equal share of the row, so three titles each take a
        // third of the width.
        listOfTitles.forEachIndexed { i, title ->
            HPagerSection(title = title, pagerState = pagerState, indexOfItem = i, Modifier.width(200.dp).weight(1f))
        }
    }
}

@Composable
fun HPagerSection(title: String, pagerState: MutableState<Int>, indexOfItem: Int, modifier: Modifier) {
    // The click stores this section's position, so later reads of pagerState.value name the tab
    // that was tapped last.
    Button(onClick = { pagerState.value = indexOfItem },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.DarkGray)) {
        // Only the section whose index equals the state is underlined; with state 1, only the
        // second title is underlined.
        Text(text = title, color = Color.White, fontSize = 11.sp, textDecoration = if (pagerState.value == indexOfItem) { TextDecoration.Underline } else TextDecoration.None, textAlign = TextAlign.Center)
    }
    }
