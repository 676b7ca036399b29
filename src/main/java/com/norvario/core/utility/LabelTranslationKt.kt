/*
 * Applies the current non-English translation to a label object in place. It looks up the
 * activity's language code in the label's translation map and copies that entry's declared fields
 * onto the label by reflection. The file-level JvmName fixes the class name that Java callers see.
 */
@file:JvmName("LabelTranslationKt")
package com.norvario.core.utility

import android.util.Log
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.LabelObject

// Copies every non-null, non-empty field of the translated object onto the original.
fun labelTranslation(mAct: ManifestActivity, labelObject: LabelObject) {
    val languageCode = mAct.languageCode
    if (languageCode == "en") return

    if (labelObject.translation != null && labelObject.translation!!.containsKey(languageCode)) {
        try {
            // A null entry for the code ends the call before any field is copied.
            val translated = labelObject.translation!![languageCode] ?: return
            val c: Class<*> = translated.javaClass
            for (f in c.declaredFields) {
                f.isAccessible = true
                var value = f[translated]

                if (value != null && f.name != "translation") {
                    if (value is String && value.isEmpty()){
                        continue
                    }

                    f[labelObject] = value
                }
            }
        } catch (e: Exception) {
            Log.e("Translation", e.message ?: "Error with translating features")
        }
    }
}
