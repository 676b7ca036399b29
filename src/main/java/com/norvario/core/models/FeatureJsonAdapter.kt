/*
 * Converts Feature objects to and from JSON with Moshi, mapping 22 JSON names onto constructor
 * parameters. Three of them have different property names: analyticsName becomes analyticsId,
 * pinID becomes pin, and adsFeed becomes adFeed. fromJson reads the object once into locals. It
 * then builds Feature either directly or through the reflective defaults constructor, chosen by a
 * bitmask that records whether subtypes was present. toJson writes the same names in the same
 * order, the three delegate adapters serve both directions, and the cached constructor is the only
 * state that changes between calls.
 */
package com.norvario.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Feature>() {
  /**
   * The index of each name here is what selectName returns, so this list must stay aligned with
   * the branch numbers in fromJson; inserting a name in the middle shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "subtypes",
      "analyticsName", "image", "imageURL", "url", "formDetailID", "formAutofillFieldID",
      "formAnalyticsID", "backgroundHex", "buttonHex", "textHex", "backgroundAlpha", "pinID",
      "rememberPin", "submenuID", "androidPackage", "androidURL", "fullImage", "iconHex", "adsFeed")

  /**
   * One instance serves every String? field in both directions; a JSON null reads back as null
   * rather than failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * fromJson still checks this adapter's result, because a JSON null for subtypes comes back as
   * null.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "subtypes")

  /**
   * Uses the boxed Integer type so that backgroundHex, buttonHex, textHex and iconHex can hold
   * null when the JSON value is null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "backgroundHex")

  @Volatile
  private var constructorRef: Constructor<Feature>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Feature").append(')')
  }

  /**
   * Reads one JSON object; locals start as null, so any absent field stays null, and a repeated
   * name overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): Feature {
    // Starts with every bit set; bit 2 stands for the third constructor parameter, subtypes, and
    // is cleared only when that name is read.
    var mask0 = -1
    reader.beginObject()
    var title: String? = null
    var type: String? = null
    var subtypes: List<String>? = null
    var analyticsName: String? = null
    var image: String? = null
    var imageURL: String? = null
    var url: String? = null
    var formDetailID: String? = null
    var formAutofillFieldID: String? = null
    var formAnalyticsID: String? = null
    var backgroundHex: Int? = null
    var buttonHex: Int? = null
    var textHex: Int? = null
    var backgroundAlpha: String? = null
    var pinID: String? = null
    var rememberPin: String? = null
    var submenuID: String? = null
    var androidPackage: String? = null
    var androidURL: String? = null
    var fullImage: String? = null
    var iconHex: Int? = null
    var adsFeed: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> {
          // An explicit null for subtypes is rejected with an error naming the field and the
          // reader's path, unlike every other field.
          subtypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtypes",
              "subtypes", reader)
          // Clears bit 2: -1 and 0xfffffffb gives 0xfffffffb, which is -5 as an Int.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> analyticsName = nullableStringAdapter.fromJson(reader)
        4 -> image = nullableStringAdapter.fromJson(reader)
        5 -> imageURL = nullableStringAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        7 -> formDetailID = nullableStringAdapter.fromJson(reader)
        8 -> formAutofillFieldID = nullableStringAdapter.fromJson(reader)
        9 -> formAnalyticsID = nullableStringAdapter.fromJson(reader)
        10 -> backgroundHex = nullableIntAdapter.fromJson(reader)
        11 -> buttonHex = nullableIntAdapter.fromJson(reader)
        12 -> textHex = nullableIntAdapter.fromJson(reader)
        13 -> backgroundAlpha = nullableStringAdapter.fromJson(reader)
        14 -> pinID = nullableStringAdapter.fromJson(reader)
        15 -> rememberPin = nullableStringAdapter.fromJson(reader)
        16 -> submenuID = nullableStringAdapter.fromJson(reader)
        17 -> androidPackage = nullableStringAdapter.fromJson(reader)
        18 -> androidURL = nullableStringAdapter.fromJson(reader)
        19 -> fullImage = nullableStringAdapter.fromJson(reader)
        20 -> iconHex = nullableIntAdapter.fromJson(reader)
        21 -> adsFeed = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value in the stream, so skipValue steps over it, nested
          // arrays or objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality with -5 means subtypes was read, so the plain constructor suffices; for input
    // without subtypes mask0 is still -1 and the reflective branch runs.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Feature(
          title = title,
          type = type,
          subtypes = subtypes!!,
          analyticsId = analyticsName,
          image = image,
          imageURL = imageURL,
          url = url,
          formDetailID = formDetailID,
          formAutofillFieldID = formAutofillFieldID,
          formAnalyticsID = formAnalyticsID,
          backgroundHex = backgroundHex,
          buttonHex = buttonHex,
          textHex = textHex,
          backgroundAlpha = backgroundAlpha,
          pin = pinID,
          rememberPin = rememberPin,
          submenuID = submenuID,
          androidPackage = androidPackage,
          androidURL = androidURL,
          fullImage = fullImage,
          iconHex = iconHex,
          adFeed = adsFeed
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Feature::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so getDeclaredConstructor normally runs once per adapter; its signature is the 22
        // field types plus an int mask and the default-constructor marker.
        this.constructorRef = it
      }
      // Arguments must follow the declared parameter order; mask0 with bit 2 set tells the
      // synthetic constructor to use the default for subtypes, and the trailing null fills the
      // marker slot.
      return localConstructor.newInstance(
          title,
          type,
          subtypes,
          analyticsName,
          image,
          imageURL,
          url,
          formDetailID,
          formAutofillFieldID,
          formAnalyticsID,
          backgroundHex,
          buttonHex,
          textHex,
          backgroundAlpha,
          pinID,
          rememberPin,
          submenuID,
          androidPackage,
          androidURL,
          fullImage,
          iconHex,
          adsFeed,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 22 names in the order of options; names with null values are kept or dropped
   * according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Feature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("subtypes")
    listOfStringAdapter.toJson(writer, value_.subtypes)
    writer.name("analyticsName")
    // The written name must match the options entry, here and for pinID and adsFeed, or fromJson
    // will skip the value on read-back.
    nullableStringAdapter.toJson(writer, value_.analyticsId)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("imageURL")
    nullableStringAdapter.toJson(writer, value_.imageURL)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("formDetailID")
    nullableStringAdapter.toJson(writer, value_.formDetailID)
    writer.name("formAutofillFieldID")
    nullableStringAdapter.toJson(writer, value_.formAutofillFieldID)
    writer.name("formAnalyticsID")
    nullableStringAdapter.toJson(writer, value_.formAnalyticsID)
    writer.name("backgroundHex")
    nullableIntAdapter.toJson(writer, value_.backgroundHex)
    writer.name("buttonHex")
    nullableIntAdapter.toJson(writer, value_.buttonHex)
    writer.name("textHex")
    nullableIntAdapter.toJson(writer, value_.textHex)
    writer.name("backgroundAlpha")
    nullableStringAdapter.toJson(writer, value_.backgroundAlpha)
    writer.name("pinID")
    nullableStringAdapter.toJson(writer, value_.pin)
    writer.name("rememberPin")
    nullableStringAdapter.toJson(writer, value_.rememberPin)
    writer.name("submenuID")
    nullableStringAdapter.toJson(writer, value_.submenuID)
    writer.name("androidPackage")
    nullableStringAdapter.toJson(writer, value_.androidPackage)
    writer.name("androidURL")
    nullableStringAdapter.toJson(writer, value_.androidURL)
    writer.name("fullImage")
    nullableStringAdapter.toJson(writer, value_.fullImage)
    writer.name("iconHex")
    nullableIntAdapter.toJson(writer, value_.iconHex)
    writer.name("adsFeed")
    nullableStringAdapter.toJson(writer, value_.adFeed)
    writer.endObject()
  }
}
