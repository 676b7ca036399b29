/*
 * Merges one NavBar into another by reflection. Each non-null field of navBarTranslation, except
 * the one named translation, is copied onto navBar. The entry in its translation map for the
 * activity's language code is then copied over navBar the same way. Empty strings never overwrite
 * a target field.
 */
package com.norvario.core.utility

import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.NavBar

fun NavBarTranslation(
    mAct: ManifestActivity,
    navBar: NavBar,
    navBarTranslation: NavBar
) {
    try {
        navBarTranslation.javaClass.declaredFields.forEach { field ->
            field.isAccessible = true
            val value = field.get(navBarTranslation)
            if (value != null && field.name != "translation") {
                if (value is String) {
                    if (value != "") {
                        field.set(navBar, value)
                    }
                } else {
                    field.set(navBar, value)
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

    if (navBarTranslation?.translation?.containsKey(languageCode) == true) {
        try {
            val translationObjectKeyedToLanguage =
                navBarTranslation.translation?.get(languageCode)
            // Field.set throws unless navBar is an instance of the field's declaring class. The
            // empty catch below then ends the overlay, and fields already set stay set.
            translationObjectKeyedToLanguage?.javaClass?.declaredFields?.forEach { field ->
                field.isAccessible = true
                val value = field.get(translationObjectKeyedToLanguage)
                if (value != null && field.name != "translation") {
                    if (value is String) {
                        if (value != "") {
                            field.set(navBar, value)
                        }
                    } else {
                        field.set(navBar, value)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
