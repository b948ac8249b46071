package registration.ui

import config.ConfigBuilder
import com.zenvevio.auth.registration.RegistrationViewModel
import kotlinx.coroutines.flow.debounce

suspend inline fun debouncedFieldCoroutine(viewModel: RegistrationViewModel) {
    ConfigBuilder(viewModel.addressInput).debounce(700L).collect { cityText ->
        viewModel.validateFields()
    }
}
