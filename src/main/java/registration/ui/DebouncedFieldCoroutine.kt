/*
 * Feeds addressInput values that stay unchanged for 700 ms to RegistrationFieldValidator with
 * index 2.
 */
package registration.ui

import com.zenvevio.auth.registration.RegistrationViewModel
import kotlinx.coroutines.flow.debounce

suspend inline fun debouncedFieldCoroutine(viewModel: RegistrationViewModel) {
    viewModel.addressInput.debounce(700L).collect(RegistrationFieldValidator(viewModel, 2))
}
