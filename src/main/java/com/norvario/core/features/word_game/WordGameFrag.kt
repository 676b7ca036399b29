/*
 * Runs a Compose word-guessing game inside the fragment. onCreateView builds a ComposeView whose
 * content gets the feed from a WordGameViewModel and keeps the game in remembered state. It draws
 * the try counter, the board, and either the on-screen keyboard or the result panel. The ENTER,
 * letter, DEL, Reveal and New Word controls call closure objects built over that shared state.
 * compareGuessToWord gives each guessed letter green and yellow flags, and the board colours each
 * box from those flags.
 */
package com.norvario.core.features.word_game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.components.BasicSpacer
import com.norvario.core.models.viewModelProviderFactoryOf
import com.norvario.core.utility.OCVArgs
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

/**
 * Wordle-style word game: guess a word of the feed within its number of tries. Each guess must be
 * a word of the feed's dictionary; its letters are marked green (right place) or yellow (elsewhere
 * in the word).
 */
class WordGameFrag : OCVFragment() {

    var chosenWord: WordGameWord? = null

    /**
     * Splits a word into one-character strings; for example "CAT" gives ["C", "A", "T"].
     */
    fun deconstructWordIntoLetters(word: String): List<String> = word.map { it.toString() }

    /**
     * Marks each guessed letter: green when the word has it at that place, yellow when the word has
     * it elsewhere (no more often than the word holds that letter).
     */
    fun compareGuessToWord(guessLetters: List<String>, wordLetters: List<String>): List<GuessClass> {
        // The first pass marks only exact matches green; getOrNull leaves the extra letters of a
        // longer guess non-green.
        val result = guessLetters.mapIndexed { i, letter -> GuessClass(letter, wordLetters.getOrNull(i) == letter, false) }
        // The second pass walks left to right, so a non-green letter turns yellow only while fewer
        // copies of it are already green or yellow than inWord. For guess PAPER with its third P
        // green and inWord 2, the first P turns yellow; with inWord 1 it stays grey.
        result.forEach { guess ->
            if (!guess.greenFlag) {
                val deconstructedLetter = guess.letter
                val inWord = wordLetters.count(WordGameFragCompareGuessToWordPredicateClosure1x1(deconstructedLetter))
                val marked = result.count { it.letter == deconstructedLetter && (it.greenFlag || it.yellowFlag) }
                // Greens later in the guess already count in marked, so they take precedence over
                // an earlier copy that could have been yellow.
                guess.yellowFlag = marked < inWord
            }
        }
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        mAct.startLoading()
        val view = ComposeView(requireContext())
        // The composition is disposed with the view tree's lifecycle, so the remembered game state
        // lasts only as long as the view.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // Keying by the "url" argument gives each feed its own view model.
            val vm = viewModel<WordGameViewModel>(
                key = arguments["url"] as String?,
                factory = viewModelProviderFactoryOf(WordGameFragOnCreateViewViewModelClosure1x1x1(this))
            )
            val state = vm.wordGameFeed.collectAsState()

            // Kept across recompositions; each inner list holds one submitted guess's letters in
            // order.
            val guessesArray = remember { mutableStateListOf<SnapshotStateList<GuessClass>>() }
            // Starts as null and is passed to both the newWord and the submit closures.
            val actualWordLetters = remember { AtomicReference<List<String>?>(null) }
            // Starts at a value other than "Completed", so the keyboard shows until the game ends.
            val gameState = remember { mutableStateOf("miku") }
            val currentTry = remember { mutableStateOf(1) }
            val tryNum = remember { mutableStateOf(6) }
            val actualWord = remember { mutableStateOf("") }
            val actualWordDef = remember { mutableStateOf("") }
            val actualWordLink = remember { mutableStateOf("") }
            val partOfSpeech = remember { mutableStateOf("") }
            val wordLetterCount = remember { mutableStateOf(0) }
            val currentTypedGuess = remember { mutableStateOf("") }

            val newWord = WordGameFragOnCreateViewClosure1x1x1x3x2(
                guessesArray, this, actualWordLetters, gameState, currentTry, state, actualWord,
                actualWordDef, actualWordLink, wordLetterCount, currentTypedGuess, partOfSpeech, tryNum
            )
            // Runs newWord only while the feed has words and actualWord is still empty, so later
            // recompositions skip it once a word is set.
            if (!state.value.words.isNullOrEmpty() && actualWord.value.isEmpty()) {
                newWord()
            }
            // Until a word exists, nothing is drawn and the loading indicator stays on.
            if (actualWord.value.isEmpty()) return@setContent
            mAct.stopLoading()

            // Valid guesses: the dictionary's words of the word's length
            val realWords = state.value.dictionary?.get(wordLetterCount.value.toString())?.map { it.uppercase() } ?: emptyList()

            // Scrolls vertically so the board and the keyboard stay reachable on short screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(android.graphics.Color.parseColor("#EEEEEE")))
                    .verticalScroll(rememberScrollState())
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // The counter is clamped so that a try number past the last one still reads,
                    // for example, "Try 6 of 6".
                    Text(
                        "Try ${min(currentTry.value, tryNum.value)} of ${tryNum.value}",
                        modifier = Modifier.weight(1f)
                    )
                    if (gameState.value != "Completed") {
                        TextButton(onClick = WordGameFragOnCreateViewClosure1x1x1x1x1(gameState)) { Text("Reveal Word") }
                    }
                }

                // Board: one row per try
                for (row in 0 until tryNum.value) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IndexCircle(row + 1)
                        for (col in 0 until wordLetterCount.value) {
                            // guessesArray holds one list per submitted guess; getOrNull leaves
                            // unfilled rows and columns empty.
                            val guess = guessesArray.getOrNull(row)?.getOrNull(col)
                            when {
                                guess != null -> LetterBox(
                                    guess.letter,
                                    when {
                                        guess.greenFlag -> Color(0xFF6AAA64)
                                        guess.yellowFlag -> Color(0xFFC9B458)
                                        else -> Color(0xFF787C7E)
                                    }
                                )
                                // The row right after the last submitted guess shows the letters
                                // typed so far, but only while the game is not completed.
                                row == guessesArray.size && gameState.value != "Completed" ->
                                    LetterBox(currentTypedGuess.value.getOrNull(col)?.toString() ?: "", Color.White)
                                else -> LetterBox("", Color.White)
                            }
                        }
                    }
                }
                BasicSpacer()

                if (gameState.value == "Completed") {
                    // Solved only when the last guess is all green; a reveal with no guesses gives
                    // null, which compares as false.
                    val solved = guessesArray.lastOrNull()?.all { it.greenFlag } == true
                    Text(if (solved) "You got it!" else "The word was:", fontSize = 16.sp)
                    // The part of speech is appended directly after the word.
                    Text(
                        "${actualWord.value}${partOfSpeech.value}",
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(actualWordDef.value, textAlign = TextAlign.Center, modifier = Modifier.padding(8.dp))
                    if (actualWordLink.value.isNotEmpty()) {
                        Button(
                            onClick = WordGameFragOnCreateViewClosure1x1x1x3x1(view, actualWordLink),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                        ) { Text("Learn More") }
                    }
                    Button(onClick = newWord, colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)) {
                        Text("New Word")
                    }
                } else {
                    OnScreenKeyboard(
                        currentTypedGuess.value, actualWord.value, gameState.value,
                        WordGameFragOnCreateViewClosure1x1x1x4x1(currentTypedGuess),
                        WordGameFragOnCreateViewClosure1x1x1x5x1(currentTypedGuess),
                        WordGameFragOnCreateViewClosure1x1x1x6(
                            guessesArray, this@WordGameFrag, actualWordLetters, realWords, view,
                            currentTypedGuess, actualWord, gameState, currentTry, tryNum
                        )
                    )
                }
            }
        }
        return view
    }

    /**
     * Draws three QWERTY rows. Each letter key gets a closure holding the typed guess, the word,
     * the game state and its letter. ENTER calls submit directly, and ENTER and DEL are 1.5 times
     * as wide as a letter key.
     */
    @Composable
    fun OnScreenKeyboard(
        currentTypedGuess: String,
        actualWord: String,
        gameState: String,
        addLetter: (String) -> Unit,
        removeLetter: () -> Unit,
        submit: () -> Unit
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(horizontalArrangement = Arrangement.Center) {
                "QWERTYUIOP".map { it.toString() }.forEach { letter ->
                    SpecialOutlinedButton(letter, WordGameFragOnScreenKeyboardClosure1x1x1(currentTypedGuess, actualWord, gameState, addLetter, letter), Modifier.weight(1f))
                }
            }
            Row(horizontalArrangement = Arrangement.Center) {
                "ASDFGHJKL".map { it.toString() }.forEach { letter ->
                    SpecialOutlinedButton(letter, WordGameFragOnScreenKeyboardClosure2x1x1(currentTypedGuess, actualWord, gameState, addLetter, letter), Modifier.weight(1f))
                }
            }
            Row(horizontalArrangement = Arrangement.Center) {
                SpecialOutlinedButton("ENTER", submit, Modifier.weight(1.5f))
                "ZXCVBNM".map { it.toString() }.forEach { letter ->
                    SpecialOutlinedButton(letter, WordGameFragOnScreenKeyboardClosure3x1x1(currentTypedGuess, actualWord, gameState, addLetter, letter), Modifier.weight(1f))
                }
                SpecialOutlinedButton("DEL", WordGameFragOnScreenKeyboardClosure3x2x1(removeLetter), Modifier.weight(1.5f))
            }
        }
    }

    @Composable
    fun SpecialOutlinedButton(letter: String, onClick: () -> Unit, modifier: Modifier) {
        // Zero content padding lets a one-letter label fit on the narrow weighted keys.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.padding(1.dp),
            contentPadding = PaddingValues(0.dp),
            content = WordGameFragSpecialOutlinedButtonClosure(letter).content
        )
    }

    @Composable
    fun LetterBox(letter: String, color: Color) {
        // Empty white boxes get black text and coloured boxes get white text.
        Text(
            text = letter,
            color = if (color == Color.White) Color.Black else Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(2.dp)
                .border(1.dp, Color.Gray)
                .background(color)
                .layout(WordGameFragLetterBoxClosure)
                .padding(10.dp)
        )
    }

    /**
     * Shows the 1-based row number in a grey circle before each board row.
     */
    @Composable
    fun IndexCircle(index: Int) {
        Text(
            text = "$index",
            fontSize = 12.sp,
            modifier = Modifier
                .padding(end = 4.dp)
                .background(Color.LightGray, CircleShape)
                .layout(WordGameFragIndexCircleClosure)
                .padding(6.dp)
        )
    }

    /**
     * Following functions are inherited and are not used by this fragment
     */
    override fun setLayoutID() {}
    override fun onViewInflated() {}
    override fun onClick(view: View?) {}

    companion object {
        @JvmStatic
        fun newInstance(args: OCVArgs, activity: CoordinatorActivity): BaseFragment {
            val fragment: BaseFragment = WordGameFrag()
            fragment.setCoordinatorAct(activity)
            val bundle = Bundle()
            // The fragment's OCVArgs travel in the bundle under "args".
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
