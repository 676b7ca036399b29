/*
 * Merges one Ticker into another by reflection. Each non-null field of tickerTranslation, except
 * the one named translation, is copied onto ticker. The entry in its translation map for the
 * activity's language code is then copied over ticker the same way. Empty strings never overwrite
 * a target field.
 */
package com.norvario.core.utility

import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.Ticker

fun TickerTranslation(
    mAct: ManifestActivity,
    ticker: Ticker,
    tickerTranslation: Ticker
) {
    try {
        tickerTranslation.javaClass.declaredFields.forEach { field ->
            field.isAccessible = true
            val value = field.get(tickerTranslation)
            if (value != null && field.name != "translation") {
                if (value is String) {
                    if (value != "") {
                        field.set(ticker, value)
                    }
                } else {
                    field.set(ticker, value)
                }
            }
        }
    }
    catch (e: Exception) {
        // If reflection fails during the base copy, the language overlay is skipped entirely.
        return
    }

    val languageCode = mAct.languageCode
    // English gets only the base copy, with no overlay.
    if (languageCode == "en") return

    if (tickerTranslation?.translation?.containsKey(languageCode) == true) {
        try {
            val translationObjectKeyedToLanguage =
                tickerTranslation.translation?.get(languageCode)
            // Field.set throws unless ticker is an instance of the field's declaring class. The
            // empty catch below then ends the overlay, and fields already set stay set.
            translationObjectKeyedToLanguage?.javaClass?.declaredFields?.forEach { field ->
                field.isAccessible = true
                val value = field.get(translationObjectKeyedToLanguage)
                if (value != null && field.name != "translation") {
                    if (value is String) {
                        if (value != "") {
                            field.set(ticker, value)
                        }
                    } else {
                        field.set(ticker, value)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
