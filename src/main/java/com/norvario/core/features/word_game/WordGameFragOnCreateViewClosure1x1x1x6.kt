/*
 * Handles a guess submission as a no-argument callback. It checks the typed guess against the
 * target word, appends a scored row to the shared guess grid, and updates the shared Compose state
 * for typed text, try count and game status. All state comes in through the constructor as
 * observable holders shared with the fragment's UI, so each write here triggers recomposition
 * there. Scoring goes through the fragment's deconstructWordIntoLetters and compareGuessToWord,
 * against letters read from actualWordLetters, which must be set before an accepted guess is
 * submitted.
 */
package com.norvario.core.features.word_game

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.ComposeView
import java.util.concurrent.atomic.AtomicReference

// Submits the currently typed guess and advances the game state.
internal class WordGameFragOnCreateViewClosure1x1x1x6(
    private val guessesArray: SnapshotStateList<SnapshotStateList<GuessClass>>,
    private val wordGameFrag: WordGameFrag,
    private val actualWordLetters: AtomicReference<List<String>?>,
    private val realWords: List<String>,
    private val view: ComposeView,
    private val currentTypedGuess: MutableState<String>,
    private val actualWord: MutableState<String>,
    private val gameState: MutableState<String>,
    private val currentTry: MutableState<Int>,
    private val tryNum: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        submit()
    }

    private fun submit() {
        // A guess equal to the target word ends the game at once, whatever the try count, and its
        // row is still added so the grid shows the winning guess.
        if (currentTypedGuess.value == actualWord.value) {
                        gameState.value = "Completed"
                        guessesArray.add(
                            wordGameFrag.compareGuessToWord(
                                wordGameFrag.deconstructWordIntoLetters(currentTypedGuess.value),
                                actualWordLetters.get()!!
                            ).toMutableStateList()
                        )
                        currentTypedGuess.value = ""
                        currentTry.value = currentTry.value + 1
                    }
                    else if(currentTypedGuess.value.length == actualWord.value.length && realWords.contains(currentTypedGuess.value)){
                        // Reached only when the guess has the target's length and appears in
                        // realWords, for example target CRANE and guess SLATE when SLATE is in the
                        // list.
                        guessesArray.add(
                            wordGameFrag.compareGuessToWord(
                                wordGameFrag.deconstructWordIntoLetters(currentTypedGuess.value),
                                actualWordLetters.get()!!
                            ).toMutableStateList()
                        )
                        currentTypedGuess.value = ""
                        guessesArray[0].forEachIndexed { i, element ->
                            Log.e("TAG", "guesses array first element is ${element.letter} at index ${i}")
                        }
                        // With tryNum 6, an accepted miss at currentTry 5 moves it to 6, while a
                        // miss at currentTry 6 marks the game Completed and still increments it to
                        // 7.
                        if(currentTry.value < tryNum.value){
                            currentTry.value = currentTry.value + 1
                        }
                        else{
                            gameState.value = "Completed"
                            currentTry.value = currentTry.value + 1
                        }
                    }
                    else{
                        // Empty submissions are ignored silently, and any other rejected guess
                        // (wrong length or not in realWords) is cleared and reported with a toast.
                        if(currentTypedGuess.value == ""){
                            currentTypedGuess.value = ""
                        }
                        else{
                            currentTypedGuess.value = ""
                            Toast.makeText(view.context, "Invalid Guess", Toast.LENGTH_SHORT).show()
                        }
                    }
    }


}
