/*
 * Feeds phoneInput changes, skipping its first emitted value, to RegistrationFieldValidator with
 * index 1.
 */
package registration.ui

import com.zenvevio.auth.registration.RegistrationViewModel
import kotlinx.coroutines.flow.drop

suspend inline fun observeFieldCoroutine(viewModel: RegistrationViewModel) {
    viewModel.phoneInput.drop(1).collect(RegistrationFieldValidator(viewModel, 1))
}
