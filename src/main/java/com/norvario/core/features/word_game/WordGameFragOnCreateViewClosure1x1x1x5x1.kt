/*
 * Backspace for the typed guess: it removes the last character and prints the result.
 */
package com.norvario.core.features.word_game

import androidx.compose.runtime.MutableState

internal class WordGameFragOnCreateViewClosure1x1x1x5x1(private val currentTypedGuess: MutableState<String>) :
  () -> Unit {

  override fun invoke() {
    // A one-letter guess is cleared, and an empty one stays empty.
    if (currentTypedGuess.value.length < 2) {
      currentTypedGuess.value = ""
      println("Current Guess is: ${currentTypedGuess.value}")
    } else {
      currentTypedGuess.value = currentTypedGuess.value.dropLast(1)
      println("Current Guess is: ${currentTypedGuess.value}")
    }

  }
}
