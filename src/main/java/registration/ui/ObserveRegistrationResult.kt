package registration.ui

import com.zenvevio.auth.registration.RegistrationFragment

/** Collects the registration result and reacts to success or failure. */
class ObserveRegistrationResult(val fragment: RegistrationFragment) {
    suspend operator fun invoke() {
        // Type 4 expects RegistrationViewState. Success routes away, failure shows a snackbar.
        fragment.viewModel.formModelFlow.collect(RegistrationUiCollector(fragment, 4))
    }
}
