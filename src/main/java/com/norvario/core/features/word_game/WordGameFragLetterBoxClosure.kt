/*
 * Works as a layout measure lambda: it measures the one child with the given constraints, sizes
 * the layout to a square whose side is the child's larger dimension, and offsets the child so it
 * sits in the middle.
 */
package com.norvario.core.features.word_game

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

// Measures the content and lays it out in a square sized to its larger side, centered.
internal object WordGameFragLetterBoxClosure :
  (MeasureScope, Measurable, Constraints) -> MeasureResult {

  override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
    val placeable = measurable.measure(constraints)
    val currentHeight = placeable.height
    val currentWidth = placeable.width
    val newDiameter = max(currentHeight, currentWidth)
    return measureScope.layout(newDiameter, newDiameter) {
      // For a 20 by 30 child the square is 30, so the offset is (5, 0); placeRelative mirrors x in
      // right-to-left layouts.
      placeable.placeRelative(
        (newDiameter - currentWidth) / 2, (newDiameter - currentHeight) / 2
      )
    }
  }
}
