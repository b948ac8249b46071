package app.util2

import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** The profile screens' calls on [MiscUtils] beyond the shared ones. */

/**
 * Whether [text] may be kept as typed: it is there and holds no space or line break (the referral fields clear
 * themselves otherwise).
 */
fun MiscUtils.isBlankText(text: Editable?): Boolean = text != null && text.none { it == ' ' || it == '\n' }

/** Shows [message] under [view] on [backgroundColor], with [resLogo] before the text (the change-password outcome). */
fun MiscUtils.makeSnackbar(view: View, message: String, backgroundColor: Int, resLogo: Int): Snackbar {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, backgroundColor))
    snackbar.view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
        ?.setCompoundDrawablesWithIntrinsicBounds(resLogo, 0, 0, 0)
    snackbar.show()
    return snackbar
}
