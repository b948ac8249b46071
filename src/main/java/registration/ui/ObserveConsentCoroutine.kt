/*
 * Feeds lastNameInput changes, skipping its first emitted value, to RegistrationFieldValidator
 * with index 0.
 */
package registration.ui

import com.zenvevio.auth.registration.RegistrationViewModel
import kotlinx.coroutines.flow.drop

suspend inline fun observeConsentCoroutine(viewModel: RegistrationViewModel) {
    viewModel.lastNameInput.drop(1).collect(RegistrationFieldValidator(viewModel, 0))
}
