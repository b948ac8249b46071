/*
 * Handles clicks on the resend-password-link screen, choosing the action by type. Type 0 resends
 * the reset link through the fragment's view model, 1 hands the nav controller to the router's
 * goToEmail, and any other value navigates up.
 */
package app.auth.resendlink

import androidx.navigation.fragment.NavHostFragment
import android.view.View
import androidx.lifecycle.viewModelScope
import com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkFragment
import kotlinx.coroutines.launch
import app.result.Error
import app.result.Success

// Serves the screen's buttons; type selects which one.
internal class ResendLinkClickListener(
    val fragment: ResendPasswordLinkFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
       when (type) {
           0 -> {
               val viewModel = fragment.viewModel
               val email = fragment.emailAddress
               val state = viewModel.state
               val prev = state.value
               // Loading is switched on synchronously before the coroutine starts, keeping the
               // previous error and success values.
               state.value = ResendPasswordLinkViewState(prev.errorMessage, true, prev.isSuccessful)
               viewModel.viewModelScope.launch {
                   // The result is written from viewModelScope; Success clears the error, Error
                   // stores its message, and both clear loading.
                   when (val result = viewModel.repository.repository.sendPasswordResetLink(email)) {
                       is Success -> {
                           state.value = state.value.copy(errorMessage = null, isLoading = false, isSuccessful = true)
                       }
                       is Error -> {
                           state.value = state.value.copy(errorMessage = result.message, isLoading = false, isSuccessful = false)
                       }
                   }
               }
           }
           1 -> {
               fragment.router.goToEmail(NavHostFragment.findNavController(fragment))
           }
           else -> {
               NavHostFragment.findNavController(fragment).navigateUp()
           }
       }
    }
}
