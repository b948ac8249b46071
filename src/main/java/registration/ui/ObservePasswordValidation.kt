package registration.ui

import com.zenvevio.auth.registration.RegistrationFragment

/** Collects the password validation state into the registration form. */
class ObservePasswordValidation(val fragment: RegistrationFragment) {
    suspend operator fun invoke() {
        // Type 5 falls to the else branch, which expects PasswordValidationState emissions.
        fragment.viewModel.passwordValidationFlow.collect(RegistrationUiCollector(fragment, 5))
    }
}
