/*
 * Letter key handler: it passes its letter to addLetter when there is room left in the guess and
 * the round has not been marked "Completed".
 */
package com.norvario.core.features.word_game

internal class WordGameFragOnScreenKeyboardClosure3x1x1(
  private val currentTypedGuess: String,
  private val actualWord: String,
  private val gameState: String,
  private val addLetter: (String) -> Unit,
  private val letter: String
) : () -> Unit {

  override fun invoke() {
    if (currentTypedGuess.length < actualWord.length){
      if (gameState != "Completed") {
        addLetter(letter)
        // Prints the captured guess, without the new letter.
        println("Current Guess is: $currentTypedGuess")
      }
    }
  }
}
