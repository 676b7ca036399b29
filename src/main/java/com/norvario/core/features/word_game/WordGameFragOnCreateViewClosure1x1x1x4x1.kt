/*
 * Appends a tapped letter to the typed guess; the keyboard handlers, not this one, enforce the
 * length limit.
 */
package com.norvario.core.features.word_game

import androidx.compose.runtime.MutableState

internal class WordGameFragOnCreateViewClosure1x1x1x4x1(private val currentTypedGuess: MutableState<String>) :
  (String) -> Unit {

  override fun invoke(letter: String) {
    currentTypedGuess.value = currentTypedGuess.value + letter
  }
}
