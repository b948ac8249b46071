package app.util2

import android.view.View
import android.widget.EditText
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import extensions.setErrorBoxStroke

/**
 * The screens' snackbar and text-field helpers, as they call them (MiscUtils.makeSnackbar ...). The
 * same-named top-level functions of MiscUtils.kt stay out of the build with that file, which also
 * holds library code that can't be compiled from the app.
 */
object MiscUtils {

    /** Shows [message] over [view]'s screen for [length] (a Snackbar duration; 0 is long). */
    @JvmStatic
    @JvmOverloads
    fun makeSnackbar(view: View, message: String, length: Int = Snackbar.LENGTH_LONG): Snackbar =
        Snackbar.make(view, message, length).also { it.show() }

    /** Gives [field] the focus once it is laid out, so typing starts there. */
    @JvmStatic
    fun setupEditText(field: EditText) {
        field.post { field.requestFocus() }
    }

    /** Marks [layout]'s box as in error (or not). */
    @JvmStatic
    fun setErrorBoxStroke(layout: TextInputLayout, error: Boolean) {
        layout.setErrorBoxStroke(error)
    }

    // The playlist screens' coloured snackbars.

    /** Shows [message] over [view]'s screen for [length], its text in colour [color] with icon [brandIcon] before it. */
    @JvmStatic
    fun makeSnackbar(view: View, message: String, length: Int = Snackbar.LENGTH_LONG, color: Int, brandIcon: Int?): Snackbar =
        util.ViewExtensions.showSnackbar(view, message, length, null, color, brandIcon, 0)
}
