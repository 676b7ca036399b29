/*
 * Describes the words-and-dictionary feed read from JSON, where the dictionary maps string keys to
 * string lists; both properties default to null when absent.
 */
package com.norvario.core.features.word_game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WordGameFeed(
    @Json(name = "words")
    var words: List<WordGameWord>? = null,
    @Json(name = "dictionary")
    var dictionary: Map<String, List<String>>? = null
) : Serializable
