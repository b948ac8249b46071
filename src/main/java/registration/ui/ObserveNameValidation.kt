package registration.ui

import com.zenvevio.auth.registration.RegistrationFragment

/** Collects the name field state into the registration form. */
class ObserveNameValidation(val fragment: RegistrationFragment) {
    suspend operator fun invoke() {
        // Type 1 picks the name branch. This suspends while firstNameFlow keeps emitting.
        fragment.viewModel.firstNameFlow.collect(RegistrationUiCollector(fragment, 1))
    }
}
