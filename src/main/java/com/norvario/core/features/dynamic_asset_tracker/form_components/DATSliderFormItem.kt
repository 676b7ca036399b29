/*
 * Lets the user pick a whole number on a slider, stores it as text in response, and shows it above
 * the slider, or "--" while empty. A red border marks the card while errors is non-empty.
 */
package com.norvario.core.features.dynamic_asset_tracker.form_components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norvario.core.models.DATError
import com.norvario.core.models.FormItem
import kotlin.math.roundToInt

/**
 * Whole-number answer between the item's min and max (form item type 10; 0 to 100 when not set).
 */
@Composable
fun DATSliderFormItem(
    formItem: FormItem,
    errors: List<DATError>,
    response: MutableState<String>
) {
    val min = (formItem.min ?: 0).toFloat()
    // max is raised to min when lower, so min..max is never an inverted range.
    val max = (formItem.max ?: 100).toFloat().coerceAtLeast(min)

    Card(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp)
        .then(if (errors.isNotEmpty()) Modifier.border(0.5.dp, Color.Red) else Modifier)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = response.value.ifEmpty { "--" })
            Slider(
                value = response.value.toFloatOrNull()?.coerceIn(min, max) ?: min,
                onValueChange = { value -> response.value = value.roundToInt().toString() },
                valueRange = min..max,
                steps = ((max - min).toInt() - 1).coerceAtLeast(0),
                modifier = Modifier.padding(horizontal = 10.dp)
            )
        }
    }
}
