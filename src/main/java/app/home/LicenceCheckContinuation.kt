package app.home

import app.result.Error
import app.result.Success
import com.zenvevio.data.UserLicenceResult
import com.zenvevio.home.HomeViewModel

/**
 * Fetches the user licence and stores whether it is active in the UI state.
 */
suspend fun HomeViewModel.checkLicence() {
    // isLoading is set before the call and cleared on both Success and Error.
    mutableState.value = mutableState.value.copy(isLoading = true)

    when (val result = preferences.zzi()) {
        is Success -> {
            mutableState.value = mutableState.value.copy(
                isLoading = false,
                isOnBoardingCompleted = (result.data as UserLicenceResult).hasActiveLicence
            )
        }
        is Error -> {
            // An error counts as no active licence, so onboarding reads as not completed.
            mutableState.value = mutableState.value.copy(isLoading = false, isOnBoardingCompleted = false)
        }
    }
}
