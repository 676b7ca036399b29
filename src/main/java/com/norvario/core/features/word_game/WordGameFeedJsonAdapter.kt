/*
 * Converts WordGameFeed to and from a JSON object with the keys "words" and "dictionary", handing
 * each value to a Moshi adapter for its declared type. While reading, a bit mask records which
 * keys appeared so that missing properties keep their constructor defaults. Writing always emits
 * both keys.
 */
package com.norvario.core.features.word_game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class WordGameFeed(
 *   var words: List<WordGameWord>? = null,
 *   var dictionary: Map<String, List<String>>? = null
 * ): Serializable
 * ```
 * */
class WordGameFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WordGameFeed>() {
  /**
   * The indexes match the selectName branches: 0 for words, 1 for dictionary, and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("words", "dictionary")

  private val nullableListOfWordGameWordAdapter: JsonAdapter<List<WordGameWord>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, WordGameWord::class.java),
      emptySet(), "words")

  private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(List::class.java, String::class.java)), emptySet(), "dictionary")

  /**
   * Looked up on the first read that misses a key, then reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<WordGameFeed>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("WordGameFeed").append(')') }

  override fun fromJson(reader: JsonReader): WordGameFeed {
    var words: List<WordGameWord>? = null
    var dictionary: Map<String, List<String>>? = null
    // Starts with every bit set; bit 0 is cleared once words is read, and bit 1 once dictionary is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null gives null here but still clears the bit, so the default is not applied.
          words = nullableListOfWordGameWordAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          dictionary = nullableMapOfStringListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared gives 0xFFFFFFFC; if only words arrived, mask0 is 0xFFFFFFFE and
    // dictionary falls back to its default.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters were read, call the constructor directly
      return WordGameFeed(words, dictionary)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WordGameFeed> = this.constructorRef ?:
          WordGameFeed::class.java.getDeclaredConstructor(List::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the marker slot; set bits in mask0 mark the arguments to be
      // replaced by defaults.
      return localConstructor.newInstance(words, dictionary, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WordGameFeed?) {
    // Null feeds are rejected here; wrapping the adapter with nullSafe() handles null values
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each key is written even when its value is null, and the nested adapter decides how that
    // null is written.
    writer.name("words")
    nullableListOfWordGameWordAdapter.toJson(writer, value_.words)
    writer.name("dictionary")
    nullableMapOfStringListOfStringAdapter.toJson(writer, value_.dictionary)
    writer.endObject()
  }
}
