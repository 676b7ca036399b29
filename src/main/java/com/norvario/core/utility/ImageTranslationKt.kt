/*
 * Overlays a translated variant onto an image object in place, choosing it by the activity's
 * current language code and reading the translated object's declared fields by reflection. English
 * is treated as the base language and is never changed.
 */
package com.norvario.core.utility

import android.util.Log
import com.norvario.core.manifest.ManifestActivity
import com.norvario.core.models.ImageObject

// Copies every non-null, non-empty field of the translated object onto the original.
fun imageTranslation(mAct: ManifestActivity, imageObject: ImageObject) {
    val languageCode = mAct.languageCode
    if (languageCode == "en") return

    if (imageObject.translation != null && imageObject.translation!!.containsKey(languageCode)) {
        try {
            val translated = imageObject.translation!![languageCode] ?: return
            val c: Class<*> = translated.javaClass
            for (f in c.declaredFields) {
                f.isAccessible = true
                var value = f[translated]

                // The translation map itself is skipped, so the original keeps its full set of
                // translations for later language switches.
                if (value != null && f.name != "translation") {
                    if (value is String && value.isEmpty()){
                        continue
                    }

                    f[imageObject] = value
                }
            }
        } catch (e: Exception) {
            // A failure partway through is only logged, and fields copied before it stay copied.
            Log.e("Translation", e.message ?: "Error with translating features")
        }
    }
}
