package listeners

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.zenvevio.auth.registration.RegistrationFragment
import extensions.hideKeyboard
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import registration.ui.submitRegistrationCoroutine

/**
 * A screen's next-step click. Kind 15 submits the sign-up form: the keyboard closes, the loading panel shows
 * and the registration is sent (POST user); its outcome comes back through the view model's form state.
 */
class NextStepListener(private val kind: Int, private val fragment: Fragment) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        when (kind) {
            15 -> with(fragment as RegistrationFragment) {
                nameEditText?.let { hideKeyboard(it) }
                nameEditText?.clearFocus()
                viewModel.formState.update { it.copy(isLoading = true, errorMessage = null, code = null) }
                viewModel.viewModelScope.launch { submitRegistrationCoroutine(viewModel) }
            }
        }
    }
}
