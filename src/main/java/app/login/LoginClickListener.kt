/*
 * Handles the login screen's clicks, with the action fixed at construction. Action 0 dismisses the
 * keyboard for the focused input, 1 starts a login when the network is up, and any other value
 * navigates up.
 */
package app.login

import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenvevio.auth.R
import com.zenvevio.auth.login.LoginFragment
import com.zenvevio.data.State
import kotlinx.coroutines.launch
import app.util2.MiscUtils
import extensions.hideKeyboard
import app.network.NetworkUtils
import androidx.navigation.fragment.NavHostFragment

class LoginClickListener(val fragment: LoginFragment,
                         val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
    when (action) {
        0 -> {
            fragment.emailInput?.let { hideKeyboard(it) }
            fragment.emailInput?.clearFocus()
        }
        1 -> {
            val context = fragment.context
            if (context != null && NetworkUtils.isNetworkAvailable(context)) {
                val vm = fragment.getViewModel()
                // LOADING is set before the coroutine starts so the state observer can react
                // before login runs. Launching in viewModelScope keeps the login running if the
                // fragment's view goes away.
                vm.loginState.value = State.LOADING
                vm.viewModelScope.launch {
                    vm.login()
                }
            } else {
                MiscUtils.makeSnackbar(
                    fragment.binding.root,
                    fragment.getString(R.string.network_error)
                )
            }
        }
        else -> {
            NavHostFragment.findNavController(fragment).navigateUp()
        }
    }
    }
}
