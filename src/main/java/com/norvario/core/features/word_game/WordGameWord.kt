/*
 * Holds one word-game entry that Moshi reads from JSON keys matching each property; it is
 * Java-serializable.
 */
package com.norvario.core.features.word_game

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Only learnMore and partOfSpeech are nullable with null defaults; definition, guesses and word
 * must be supplied.
 */
data class WordGameWord(
        @Json(name = "definition") val definition: String,
        @Json(name = "guesses") val guesses: Int,
        @Json(name = "learnMore") val learnMore: String? = null,
        @Json(name = "partOfSpeech") val partOfSpeech: String? = null,
        @Json(name = "word") val word: String
) : Serializable
