/*
 * Converts WaterCalcFeed to and from JSON, passing the two fields to a string adapter and a map
 * adapter built once from Moshi. Reading matches each name by index against a fixed list, rejects
 * explicit nulls as they appear and checks for absent fields only after the closing brace. Writing
 * emits both fields in fixed order and refuses a null feed.
 */
package com.norvario.core.features.dynamic_water_calculator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WaterCalcFeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WaterCalcFeed>() {
  /**
   * Index order drives the when branches in fromJson: 0 is defaultType, 1 is rateTypes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("defaultType", "rateTypes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultType")

  private val mapOfStringRateTypeDataAdapter: JsonAdapter<Map<String, RateTypeData>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      RateTypeData::class.java),
      emptySet(), "rateTypes")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WaterCalcFeed").append(')') }

  override fun fromJson(reader: JsonReader): WaterCalcFeed {
    var defaultType: String? = null
    var rateTypes: Map<String, RateTypeData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for a name not in options, and a repeated name overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> {
          defaultType = stringAdapter.fromJson(reader)
          if (defaultType == null) {
            throw Util.unexpectedNull("defaultType", "defaultType", reader)
          }
        }
        1 -> {
          rateTypes = mapOfStringRateTypeDataAdapter.fromJson(reader)
          if (rateTypes == null) {
            throw Util.unexpectedNull("rateTypes", "rateTypes", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field never seen is still null here and raises a missing-property error, not an
    // unexpected-null one.
    return WaterCalcFeed(
        defaultType = defaultType ?: throw Util.missingProperty("defaultType", "defaultType",
        reader),
        rateTypes = rateTypes ?: throw Util.missingProperty("rateTypes", "rateTypes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WaterCalcFeed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("defaultType")
    stringAdapter.toJson(writer, value_.defaultType)
    writer.name("rateTypes")
    mapOfStringRateTypeDataAdapter.toJson(writer, value_.rateTypes)
    writer.endObject()
  }
}
