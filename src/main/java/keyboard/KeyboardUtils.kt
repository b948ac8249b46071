package keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Showing and hiding the soft keyboard for a text field. */
object KeyboardUtils {

    /** The keyboard opens when [field] gets the focus and closes when it loses it. */
    @JvmStatic
    fun setupKeyboard(field: EditText) {
        field.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) showKeyboard(view) else hideKeyboard(view)
        }
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        view.context.getSystemService(InputMethodManager::class.java)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
