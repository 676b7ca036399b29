/*
 * Serializable holder for an optional word list and a dictionary stored as lists of strings.
 */
package com.norvario.core.features.word_game

import java.io.Serializable

class WordGameCache: Serializable {
    var words: List<WordGameWord>? = null
    var dictionary: List<List<String>>? = null
}
