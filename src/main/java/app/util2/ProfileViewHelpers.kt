package app.util2

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** View helpers of the profile screen. */

/** This layout drawn into a 250 x 250 bitmap (the initial shown while the picture loads); null when it can't be drawn. */
fun ConstraintLayout.captureLayoutBitmap(): Bitmap? = try {
    measure(
        View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
    )
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    layout(0, 0, measuredWidth, measuredHeight)
    draw(Canvas(bitmap))
    bitmap
} catch (e: Exception) {
    null
}

/** [input] with the first letter of each word upper-cased ("ava m" → "Ava M"). */
fun capitalizeWords(input: String): String = Regex("\\b[a-z]").replace(input) { it.value.uppercase() }

/** Shows [message] in a snackbar under [view], in [backgroundColor] with [icon] before the text when given. */
fun makeSnackbar(view: View, message: String, backgroundColor: Int? = null, icon: Int? = null): Snackbar {
    val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
    if (backgroundColor != null) snackbar.view.setBackgroundColor(ContextCompat.getColor(view.context, backgroundColor))
    if (icon != null) {
        val text = snackbar.view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
        text?.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }
    snackbar.show()
    return snackbar
}

/** [dp] density-independent pixels in pixels of this display. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
