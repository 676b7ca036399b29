package com.norvario.core.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adds proper amount of space between two components
 */
@Composable
fun BasicSpacer(size: Int = 10) {
    // Sets width and height alike, so the gap works in a Row or a Column.
    Spacer(modifier = Modifier.size(size.dp))
}
