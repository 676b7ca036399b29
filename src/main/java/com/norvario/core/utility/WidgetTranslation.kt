/*
 * Parses JSON into a WidgetPayload subtype with Moshi's Kotlin reflection adapter. For any
 * language other than en, it then copies the non-null, non-empty fields of that language's
 * translationObject entry onto the parsed object by reflection. The result is returned whether or
 * not an overlay was applied.
 */
package com.norvario.core.utility

import android.util.Log

import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.WidgetPayload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.io.IOException

/**
 * The reified T lets T::class.java select the adapter for the caller's concrete payload type.
 */
@Throws(IOException::class)
inline fun <reified T : WidgetPayload> translateWidget(
    rawJSON: String,
    mAct: ManifestActivity
): T {
    // A new Moshi instance is built on every call.
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    val nullableMoshiAdapter: JsonAdapter<T> =
        moshi.adapter(T::class.java)
    // If the JSON is the literal null, fromJson returns null and the !! throws; malformed JSON
    // makes fromJson throw.
    val WidgetTranslationObject = nullableMoshiAdapter.fromJson(rawJSON)!!
    val languageCode = mAct.languageCode
    if (languageCode == "en") return WidgetTranslationObject
    if (WidgetTranslationObject.translationObject?.containsKey(languageCode) == true) {
        try {
            val translationObjectKeyedToLanguage =
                WidgetTranslationObject.translationObject?.get(languageCode)
          translationObjectKeyedToLanguage?.javaClass?.declaredFields?.forEach { field ->
              field.isAccessible = true
              val value = field.get(translationObjectKeyedToLanguage)
              if (value != null && field.name != "translation") {
                  if (value is String) {
                      if (value != "") {
                          field.set(WidgetTranslationObject, value)
                      }
                  } else {
                      field.set(WidgetTranslationObject, value)
                  }
              }
          }
        } catch (e: Exception) {
            // A failure is logged, and the object is returned with any fields copied before the
            // failure still set.
            val errorMessage = e.message ?: "Error with translating features"
            Log.e("Translation", errorMessage)
        }
    }
    return WidgetTranslationObject
}
