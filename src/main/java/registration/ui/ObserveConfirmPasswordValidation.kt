package registration.ui

import com.zenvevio.auth.registration.RegistrationFragment

/** Collects the confirm-password field state into the registration form. */
class ObserveConfirmPasswordValidation(val fragment: RegistrationFragment) {
    suspend operator fun invoke() {
        // Type 2 picks the confirm-password branch. This suspends while its flow emits.
        fragment.viewModel.confirmPasswordFlow.collect(RegistrationUiCollector(fragment, 2))
    }
}
