/*
 * Describes each language the app offers, pairing a display name and code with a sort position and
 * the Locale to use. The companion holds a fixed list of four entries and lookups by name or code,
 * so a stored code or a chosen name can be mapped back to a full entry.
 */
package com.norvario.core.utility

import java.util.Locale

data class LanguageManager(
    val languageName: String,
    val languageCode: String,
    val sortOrder: Int,
    val locale: Locale
){
    companion object {
        val english = LanguageManager(
            languageName = "English",
            languageCode = "en",
            sortOrder = 0,
            locale = Locale.US
        )
        val spanish = LanguageManager(
            languageName = "Español",
            languageCode = "es",
            sortOrder = 1,
            locale = Locale("es")
        )
        /**
         * French uses a Canadian locale, while Spanish and Italian use language-only locales.
         */
        val french = LanguageManager(
            languageName = "Français",
            languageCode = "fr",
            sortOrder = 2,
            locale = Locale("fr", "CA")
        )
        val italian = LanguageManager(
            languageName = "Italiano",
            languageCode = "it",
            sortOrder = 3,
            locale = Locale("it")
        )

        val languages: List<LanguageManager> = listOf(
            english,
            spanish,
            french,
            italian
        )

        /**
         * Both lookups need an exact, case-sensitive match and return null otherwise; for example
         * "es" gives spanish, but "ES" gives null.
         */
        fun getLanguageFromName(languageNameIn: String): LanguageManager? {
            return languages.firstOrNull{ it.languageName == languageNameIn}
        }
        fun getLanguageFromCode(languageCodeIn: String): LanguageManager? {
            return languages.firstOrNull{ it.languageCode == languageCodeIn}
        }
    }
}
