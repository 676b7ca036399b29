/*
 * Resets the round state shared with the fragment's UI and loads a new target word. It clears past
 * guesses, has the fragment keep a randomly picked feed entry, then derives the uppercase word,
 * its letter list, definition, link, length, part of speech and allowed tries from that entry.
 */
package com.norvario.core.features.word_game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norvario.core.utility.ocvCapitalize
import com.norvario.core.utility.random
import java.util.concurrent.atomic.AtomicReference

// Starts a new round with a randomly chosen word from the feed.
internal class WordGameFragOnCreateViewClosure1x1x1x3x2(
  private val guessesArray: SnapshotStateList<SnapshotStateList<GuessClass>>,
  private val frag:WordGameFrag,
  private val actualWordLetters: AtomicReference<List<String>?>,
  private val gameState: MutableState<String>,
  private val currentTry: MutableState<Int>,
  private val state: State<WordGameFeed>,
  private val actualWord: MutableState<String>,
  private val actualWordDef: MutableState<String>,
  private val actualWordLink: MutableState<String>,
  private val wordLetterCount: MutableState<Int>,
  private val currentTypedGuess: MutableState<String>,
  private val partOfSpeech: MutableState<String>,
  private val tryNum: MutableState<Int>
) : () -> Unit {

  override fun invoke() {
    // Any value other than "Completed" lets the keyboard handlers accept letters again.
    gameState.value = "miku"
    currentTry.value = 1

    guessesArray.clear()
    // Throws if the feed's word list is null; the index comes from the utility random called with
    // the list size.
    frag.chosenWord =
      state.value.words!![random(state.value.words!!.size)]

    // Uppercased before deriving letters and length, so everything downstream uses the uppercase
    // form.
    actualWord.value = frag.chosenWord!!.word.uppercase()
    actualWordLetters.set(frag.deconstructWordIntoLetters(actualWord.value).toMutableList())
    actualWordDef.value = frag.chosenWord!!.definition
    // A missing link becomes empty text.
    actualWordLink.value = frag.chosenWord!!.learnMore ?: ""
    wordLetterCount.value = actualWord.value.length
    currentTypedGuess.value = ""
    // The leading space separates the part of speech from the text shown before it.
    partOfSpeech.value = " ${frag.chosenWord!!.partOfSpeech?.ocvCapitalize()}"
    // The chosen entry decides how many tries this round allows.
    tryNum.value = frag.chosenWord!!.guesses


  }
}
