/*
 * Performs one of three click actions, chosen by type. Type 0 clears focus from the field that
 * ChangePasswordFocusListener last recorded and hides the keyboard. Type 1 stops refreshing and
 * navigates up. Any other value starts refreshing.
 */
package app.changepassword.ui

import android.view.View
import extensions.hideKeyboard
import androidx.navigation.fragment.NavHostFragment
import com.zenvevio.profile.changepassword.ChangePasswordFragment

class ChangePasswordClickListener(
    private val fragment: ChangePasswordFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // passwordEditText is null when no field has focus, so both calls are then
                // skipped.
                fragment.passwordEditText?.clearFocus()
                fragment.passwordEditText?.let { hideKeyboard(it) }
            }
            1 -> {
                fragment.sharedViewModel.setRefreshing(false)
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            else -> {
                fragment.sharedViewModel.startRefreshing()
            }
        }
    }
}
