package extensions

import android.text.InputFilter
import android.widget.EditText
import app.ui.util.CharacterFilter

/**
 * Text-field helpers of the account screens (change password, personal info, refer a friend).
 */

/** A new password's field: keeps only the characters a password may hold (letters, digits, listed symbols). */
fun EditText.setupPasswordField() {
    filters = filters + CharacterFilter()
}

/** Keeps only the typed characters that match [regex] (one character at a time). */
fun EditText.applyRegexFilter(regex: String) {
    val pattern = Regex(regex)
    filters = filters + InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (pattern.matches(c.toString())) kept.append(c)
        }
        // null keeps the source as typed
        if (kept.length == end - start) null else kept.toString()
    }
}

/** A form field of one line (refer a friend). */
fun EditText.configureInput() {
    isSingleLine = true
}

/** Starts editing at the end of the text already in the field (personal info). */
fun EditText.start() {
    setSelection(length())
}
