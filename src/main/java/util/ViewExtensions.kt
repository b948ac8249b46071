package util

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** View helpers of the video page: image sizes, the upcoming date and its snackbars. */
object ViewExtensions {

    /** The image URL sized for the screen's width (the image server's "width" parameter). */
    @JvmStatic
    fun toScreenWidthUrl(url: String): String {
        if (url.isBlank()) return url
        val width = android.content.res.Resources.getSystem().displayMetrics.widthPixels
        return url + (if (url.contains('?')) "&" else "?") + "width=" + width
    }

    /** Shows when an upcoming class starts, e.g. "Mon, Jan 5 at 7:30 AM"; nothing without a start. */
    @JvmStatic
    fun setUpcomingDate(view: TextView, startDate: Long?) {
        if (startDate == null) {
            view.text = ""
            return
        }
        view.text = SimpleDateFormat("EEE, MMM d 'at' h:mm a", Locale.getDefault()).format(Date(startDate))
    }

    /**
     * Shows [message] on a snackbar of [duration] (Snackbar's LENGTH_ codes) and returns it. [colorRes] tints its
     * text and [iconRes] puts an icon before it when not 0; [action] is the action's text, set with a listener by
     * the caller. The last argument is the caller's default-arguments mask and is not read here.
     */
    @JvmStatic
    fun showSnackbar(view: View, message: String, duration: Int, action: String?, colorRes: Int, iconRes: Int?, mask: Int): Snackbar {
        val snackbar = Snackbar.make(view, message, duration)
        val text = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        if (colorRes != 0 && text != null) {
            text.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes)))
        }
        if (iconRes != null && iconRes != 0 && text != null) {
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
            text.compoundDrawablePadding = (8 * view.resources.displayMetrics.density).toInt()
        }
        snackbar.show()
        return snackbar
    }

    /** A short snackbar with [message], shown. */
    @JvmStatic
    fun makeSnackbar(view: View, message: String): Snackbar = showSnackbar(view, message, Snackbar.LENGTH_SHORT, null, 0, null, 0)
}

/** The height of the status bar over this view's window, 0 before insets are known. */
fun View.topInset(): Int =
    ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

/** The height of the navigation bar over this view's window, 0 before insets are known. */
fun View.bottomInset(): Int =
    ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
