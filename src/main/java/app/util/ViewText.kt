package app.util

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
 * View and text helpers of the content rows. They do what the same-named functions of
 * app/util2/MiscUtils.kt do (toScreenWidthUrl, formatDate, setMargins); that file stays out of the
 * build because it also holds library code that can't be compiled from the app.
 */

/** The image URL sized for this screen: "/original/" becomes "/{width}x{height}/" at 16:9. */
fun String.toScreenWidthUrl(): String {
    val displayWidth = Resources.getSystem().displayMetrics.widthPixels
    val height = displayWidth * 9 / 16
    return if (contains("/original/")) replace("/original/", "/" + displayWidth + "x" + height + "/") else this
}

/** Sets the view's margins, when its layout parameters have margins. */
fun View.setMargins(start: Int, top: Int, end: Int, bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = start
    params.topMargin = top
    params.marginEnd = end
    params.bottomMargin = bottom
    requestLayout()
}

/** Shows [timestamp] (ms) as e.g. "March 05 at 02:07 PM"; null shows the epoch. */
fun TextView.setDateText(timestamp: Long?) {
    val date = Date(timestamp ?: 0L)
    val day = SimpleDateFormat("MMMM dd", Locale.getDefault()).format(date)
    val time = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
    text = "$day at $time"
}
