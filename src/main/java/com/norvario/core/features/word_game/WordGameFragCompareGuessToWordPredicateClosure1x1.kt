/*
 * Predicate that returns true only when its argument equals the stored letter.
 */
package com.norvario.core.features.word_game

internal class WordGameFragCompareGuessToWordPredicateClosure1x1(private val deconstructedLetter: String) :
  (String) -> Boolean {

  override fun invoke(it: String) : Boolean = it == deconstructedLetter
}
