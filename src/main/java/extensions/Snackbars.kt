package extensions

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] over [view]'s screen on a snackbar of colour resource [backgroundColor] (0: the theme's), with
 * icon [icon] before the text when given, and returns it.
 */
fun showSnackbar(view: View, message: String, backgroundColor: Int = 0, icon: Int? = null): Snackbar {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    if (backgroundColor != 0) snackbar.setBackgroundTint(ContextCompat.getColor(view.context, backgroundColor))
    val text = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    if (icon != null && icon != 0 && text != null) {
        text.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        text.compoundDrawablePadding = (8 * view.resources.displayMetrics.density).toInt()
    }
    snackbar.show()
    return snackbar
}
