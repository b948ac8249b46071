/*
 * kind picks the click action. 0 navigates up, 1 hides the keyboard and clears focus on the
 * tracked edit text, and any other value navigates to a fixed destination id.
 */
package registration.ui

import androidx.navigation.fragment.NavHostFragment
import android.view.View
import com.zenvevio.auth.registration.RegistrationFragment
import extensions.hideKeyboard

class RegistrationClickListener(
    val fragment: RegistrationFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(clicked: View) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()

            1 -> {
                // hide the keyboard and drop focus from the field being edited
                fragment.nameEditText?.let {
                    hideKeyboard(it)
                }
                // RegistrationFocusListener sets nameEditText only while a field has focus, so
                // null here means there is no focus to clear.
                fragment.nameEditText?.clearFocus()
            }

            else -> NavHostFragment.findNavController(fragment).navigate(2131361885, null, null)
        }
    }
}
