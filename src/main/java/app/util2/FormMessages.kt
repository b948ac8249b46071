package app.util2

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import extensions.setErrorBoxStroke as setBoxStroke

/** Form helpers of the refer-a-friend screen's listeners and collectors. */

/** The error stroke on [textView]'s box when [hasError], else the normal one. */
fun setErrorBoxStroke(textView: TextInputLayout, hasError: Boolean) {
    textView.setBoxStroke(hasError)
}

/** Shows [message] in a snackbar under [view]. */
fun showSnackbar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
}
