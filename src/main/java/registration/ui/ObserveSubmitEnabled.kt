package registration.ui

import com.zenvevio.auth.registration.RegistrationFragment

/** Enables the submit button while the form is valid. */
class ObserveSubmitEnabled(val fragment: RegistrationFragment) {
    suspend operator fun invoke() {
        // Type 3 expects Boolean emissions that drive nextButton.isEnabled.
        fragment.viewModel.validationFlow.collect(RegistrationUiCollector(fragment, 3))
    }
}
