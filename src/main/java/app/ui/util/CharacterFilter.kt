/*
 * Rebuilds the inserted text, keeping only letters, digits and the symbols accepted by the
 * pattern, and dropping any character Analytics reports as disallowed.
 */
package app.ui.util

import android.text.InputFilter
import android.text.Spanned
import app.analytics.Analytics
import java.util.regex.Pattern

class CharacterFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {

        val inputString = source.toString()
        val builder = java.lang.StringBuilder()

        for (item in inputString) {
            // The lookahead matches when the one-character string is one of !@#$%^&;*?-, so '#' is
            // kept and '_' is dropped.
            if ((item.isLetterOrDigit() ||
                Pattern.compile("^(?=.*[!@#\$%^&;*?-])").matcher(item.toString()).find()) &&
                !Analytics.isDisallowed(item)
            ) {
                builder.append(item)
            }
        }

        return builder.toString()
    }
}
