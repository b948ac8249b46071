/*
 * Feeds cityInput values that stay unchanged for 700 ms to RegistrationFieldValidator with index
 * 3.
 */
package registration.ui

import com.zenvevio.auth.registration.RegistrationViewModel
import kotlinx.coroutines.flow.debounce

suspend inline fun debouncedOtherFieldCoroutine(viewModel: RegistrationViewModel) {
    viewModel.cityInput.debounce(700L).collect(RegistrationFieldValidator(viewModel, 3))
}
