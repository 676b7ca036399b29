/*
 * Builds a header row for a lazy list, preceded by a spacer, with a left-aligned label and an Edit
 * link at the far right. Tapping Edit inverts the fragment's newEditFlag. The row only toggles the
 * flag and holds no state of its own, so whatever reads that flag decides what editing means.
 */
package com.norvario.core.features.all_in_one

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.norvario.core.components.BasicSpacer

@Composable
internal fun LazyItemScope.LocationManifestItem(fragment: AllInOneFragment) {
    BasicSpacer(5)
    Row(
        modifier = Modifier.fillMaxWidth(0.88f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = "Your Agencies", modifier = Modifier.align(Alignment.CenterVertically), textAlign = TextAlign.Start)
        // The weighted spacer takes all leftover width, pushing Edit to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = "Edit",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable {
                    // Reads the current value and writes back its negation, so repeated taps
                    // alternate between true and false.
                    fragment.newEditFlag.value = !fragment.newEditFlag.value
                },
            color = androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor("#0645AD")),
            textAlign = TextAlign.End)
    }
}
