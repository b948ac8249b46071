package registration.ui

import androidx.lifecycle.viewModelScope
import com.zenvevio.auth.registration.RegistrationViewModel
import com.zenvevio.endeavor.data.request.ConsentAnswer
import com.zenvevio.endeavor.data.request.MetaFields
import com.zenvevio.endeavor.data.request.RegistrationRequest
import app.result.Error
import app.result.Success
import kotlinx.coroutines.launch

suspend fun submitRegistrationCoroutine(viewModel: RegistrationViewModel) {
    viewModel.tracker.trackSubmitAttempt()
    val request = RegistrationRequest(
        viewModel.lastNameInput.value,
        viewModel.addressInput.value,
        listOf(
            ConsentAnswer(
                viewModel.termsAcceptedState.value.second,
                viewModel.termsAcceptedState.value.first,
            ),
            ConsentAnswer(
                viewModel.secondConsentState.value.second,
                viewModel.secondConsentState.value.first,
            ),
        ),
        MetaFields(
            viewModel.phoneInput.value,
        ),
    )
    when (val result = viewModel.repository.register(request)) {
        is Success -> {
            viewModel.viewModelScope.launch { signupAnalyticsCoroutine(viewModel) }
            viewModel.formState.value =
                viewModel.formState.value.copy(registrationResult = result)
        }
        is Error -> {
            viewModel.formState.value = viewModel.formState.value.copy(networkError = result)
            viewModel.formState.value = RegistrationViewState()
        }
    }
}
