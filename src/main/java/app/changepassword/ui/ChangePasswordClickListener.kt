package app.changepassword.ui

import android.view.View
import app.keyboard.KeyboardUtils
import app.navhelper.FragmentNavHelper
import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.profile.changepassword.ChangePasswordFragment

class ChangePasswordClickListener(
    private val fragment: ChangePasswordFragment,
    private val type: Int,
) : View.OnClickListener {

    /**
     * Type 0 hides the keyboard, type 1 leaves the screen, and any other type starts a refresh.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.passwordEditText?.clearFocus()
                fragment.passwordEditText?.let { KeyboardUtils.hideKeyboard(it) }
            }
            1 -> {
                (fragment.sharedViewModel.value as RefreshSharedViewModel).setRefreshing(false)
                FragmentNavHelper.findNavController(fragment).navigateUp()
            }
            else -> {
                fragment.getViewModel().startRefreshing(true)
            }
        }
    }
}
