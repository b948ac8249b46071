package extensions

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.util.CharacterFilter
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.zenvevio.R
import com.zenvevio.base.android.extensions.FragmentViewBindingDelegate

/**
 * The small view helpers the screens share (the same work as the app.util2 functions of the same names).
 */

/** A binding made by [factory] on first use and dropped when the fragment's view is destroyed. */
fun <T : ViewBinding> Fragment.viewBinding(factory: (LayoutInflater) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, factory)

/** Shows [message] in a snackbar under this view, in the app's snackbar colours. */
fun View.makeSnackbar(message: String, length: Int = Snackbar.LENGTH_SHORT): Snackbar {
    val text = SpannableStringBuilder().append(message)
    val snackbar = Snackbar.make(this, text, length)
    snackbar.view.backgroundTintList =
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.snackbar_background))
    snackbar.setTextColor(ContextCompat.getColor(context, R.color.snackbar_text))
    snackbar.show()
    return snackbar
}

/** Passes on a click only if the last one passed on was at least 700 ms ago. */
fun View.setDebouncedClickListener(onSafeClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= 700L) {
            lastClick = now
            onSafeClick(it)
        }
    }
}

/** Accepts only the characters in [digits], with a text keyboard. */
fun EditText.setDigitsOnly(digits: String) {
    // Setting the key listener resets the input type, so the text keyboard is set back afterwards.
    keyListener = DigitsKeyListener.getInstance(digits)
    setRawInputType(InputType.TYPE_CLASS_TEXT)
}

/** Keeps only the characters a password may hold (letters, digits and the listed symbols). */
fun EditText.addCustomInputFilter() {
    filters = filters + CharacterFilter()
}

/** Moves the focus into this field once the view is laid out. */
fun EditText.launchTextTask() {
    post { requestFocus() }
}

/** Input a field may keep: not null and made of visible characters or spaces only. */
fun Editable?.isValidInput(): Boolean =
    this != null && all { !Character.isISOControl(it) }

/** The error stroke on a text field's box, or the normal one. */
fun TextInputLayout.setErrorBoxStroke(error: Boolean) {
    setBoxStrokeColorStateList(
        ContextCompat.getColorStateList(context, if (error) R.color.box_stroke_error else R.color.box_stroke_normal)!!
    )
}

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int = 0) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    requestLayout()
}

/** This many dp in pixels. */
fun Int.toDensityPixels(): Float = this * Resources.getSystem().displayMetrics.density

fun hideKeyboard(view: View) {
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.showKeyboard() {
    requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
