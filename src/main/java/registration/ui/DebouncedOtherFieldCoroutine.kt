package registration.ui

import config.ConfigBuilder
import com.zenvevio.auth.registration.RegistrationViewModel
import kotlinx.coroutines.flow.debounce

suspend inline fun debouncedOtherFieldCoroutine(viewModel: RegistrationViewModel) {
    ConfigBuilder(viewModel.cityInput).debounce(700L).collect { cityText ->
        viewModel.validateFields()
    }
}
