package registration.ui

import com.zenvevio.auth.registration.RegistrationFragment

/** Collects the email field state into the registration form. */
class ObserveEmailValidation(val fragment: RegistrationFragment) {
    suspend operator fun invoke() {
        // Type 0 picks the email branch. This suspends while emailFlow keeps emitting.
        fragment.viewModel.emailFlow.collect(RegistrationUiCollector(fragment, 0))
    }
}
