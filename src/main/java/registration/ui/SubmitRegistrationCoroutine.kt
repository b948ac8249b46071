/*
 * Sends a registration built from the view model's current field values and two consent states
 * through authFlow, then stores either the token response or the error message and code in
 * formState.
 */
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
    // Each ConsentAnswer takes the state pair's second element before its first, and the phone
    // value goes separately inside MetaFields.
    val request = RegistrationRequest(
        viewModel.lastNameInput.value,
        viewModel.addressInput.value,
        listOf(
            ConsentAnswer(
                viewModel.termsAcceptedState.value.second,
                viewModel.termsAcceptedState.value.first,
            ),
            ConsentAnswer(
                viewModel.marketingOptInState.value.second,
                viewModel.marketingOptInState.value.first,
            ),
        ),
        MetaFields(
            viewModel.phoneInput.value,
        ),
    )
    when (val result = viewModel.authFlow.register(request)) {
        is Success -> {
            // Analytics run in a separate coroutine in viewModelScope, so formState is updated
            // without waiting for them.
            viewModel.viewModelScope.launch { SignupAnalyticsCoroutine(viewModel, null).invoke(this, null) }
            viewModel.formState.value =
                viewModel.formState.value.copy(authTokenResponse = result.data, isLoading = false)
        }
        is Error -> {
            // Like the success branch, this sets isLoading to false and keeps the other formState
            // fields through copy.
            viewModel.formState.value = viewModel.formState.value.copy(errorMessage = result.message, code = result.code, isLoading = false)
        }
    }
}
