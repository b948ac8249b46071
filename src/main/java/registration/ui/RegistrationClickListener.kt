package registration.ui

import M6.zzbb
import android.view.View
import com.zenvevio.auth.registration.RegistrationFragment
import keyboard.KeyboardUtils

/**
 * kind selects the action; any value other than 0 and 1 takes the last branch.
 */
class RegistrationClickListener(
    val fragment: RegistrationFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(clicked: View) {
        when (kind) {
            0 -> zzbb.zzi(fragment).zzo()

            1 -> {
                // hide the keyboard and drop focus from the field being edited
                fragment.nameEditText?.let {
                    KeyboardUtils.hideKeyboard(it)
                }
                // Nothing happens here if no field is tracked.
                fragment.nameEditText?.clearFocus()
            }

            else -> zzbb.zzi(fragment).zzl(2131361885, null, null)
        }
    }
}
