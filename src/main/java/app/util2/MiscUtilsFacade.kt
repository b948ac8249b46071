package app.util2

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import extensions.makeSnackbar
import extensions.setErrorBoxStroke

/** The view helpers as the screens' listeners and collectors call them: MiscUtils.makeSnackbar(view, message) ... */
object MiscUtils {
    fun makeSnackbar(view: View, message: String) {
        view.makeSnackbar(message)
    }

    fun setErrorBoxStroke(layout: TextInputLayout, error: Boolean) {
        layout.setErrorBoxStroke(error)
    }
}
