/*
 * Sets game state to "Completed", after which the keyboard letter handlers stop adding letters.
 */
package com.norvario.core.features.word_game

import androidx.compose.runtime.MutableState

internal class WordGameFragOnCreateViewClosure1x1x1x1x1(private val gameState: MutableState<String>) :
  () -> Unit {

  override fun invoke() {
    gameState.value = "Completed"
  }
}
