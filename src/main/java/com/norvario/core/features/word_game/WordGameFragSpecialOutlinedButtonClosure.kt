/*
 * Holds one letter and exposes composable button content that draws that letter as small, centered
 * text inside the button's row scope.
 */
package com.norvario.core.features.word_game

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The letter is fixed at construction, and content captures it once.
 */
internal class WordGameFragSpecialOutlinedButtonClosure(
  private val letter: String
) {

  // Button content: the letter, small and centered.
  val content: @Composable RowScope.() -> Unit = {
    Text(
      text = letter,
      fontSize = 12.sp,
      textAlign = TextAlign.Center
    )
  }
}
