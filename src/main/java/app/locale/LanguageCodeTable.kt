/*
 * Builds a map from each ISO three-letter language code to its two-letter code, plus a set of all
 * two-letter codes, during companion initialization; both stay local to the init block.
 */
package app.locale

import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Builds the ISO language tables once when the class is loaded; the tables are not kept.
 */
abstract class LanguageCodeTable {

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0

        init {
            val localization: Locale = Locale.getDefault()
            val isoLanguages: Array<String> = Locale.getISOLanguages()
            val threeToTwoCode: MutableMap<String, String> = HashMap(isoLanguages.size)
            val twoLetterCodes: MutableSet<String> = HashSet()
            for (code: String in isoLanguages) {
                val locale: Locale = Locale(code, "")
                // If two codes share a three-letter form, put overwrites the earlier entry, so the
                // later code in Locale's list wins.
                threeToTwoCode
                    .put(locale.isO3Language, locale.language)
                twoLetterCodes
                    .add(locale.language)
            }
        }
    }
}
