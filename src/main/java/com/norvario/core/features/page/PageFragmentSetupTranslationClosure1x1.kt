/*
 * Callback that turns a received language code into a language name and shows it underlined on the
 * button. It also stores the built span in the shared AtomicReference, so the caller can read it
 * later. Errors are ignored.
 */
package com.norvario.core.features.page

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.norvario.core.transactions.ReturnDelegate
import com.norvario.core.utility.LanguageManager
import java.util.concurrent.atomic.AtomicReference

class PageFragmentSetupTranslationClosure1x1 internal constructor(private val underlinedLanguage: AtomicReference<SpannableString?>, private val button: View): ReturnDelegate<String> {
    override fun receive(value: String) {
        // Codes that LanguageManager cannot resolve show "English".
        val lang = LanguageManager.getLanguageFromCode(value)?.languageName ?: "English"
        underlinedLanguage.set(SpannableString(lang))
        // The underline runs from 0 to the string's length, so the whole name is underlined.
        underlinedLanguage.get()!!.setSpan(UnderlineSpan(), 0, underlinedLanguage.get()!!.length, 0)
        (button as TextView).text = underlinedLanguage.get()
    }

    override fun error(error: String) {}
}
