/*
 * Delete key handler that forwards to the supplied letter-removal callback.
 */
package com.norvario.core.features.word_game

internal class WordGameFragOnScreenKeyboardClosure3x2x1(private val removeLetter: () -> Unit) :
  () -> Unit {

  override fun invoke() {
    removeLetter()
  }
}
