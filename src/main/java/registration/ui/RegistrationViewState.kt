/*
 * Holds the registration screen's state as one value. Every field has a default, so
 * RegistrationViewState() is the empty starting state, and changes are made with copy().
 */
package registration.ui

import com.zenvevio.endeavor.data.response.AuthTokenResponse

data class RegistrationViewState(
    val authTokenResponse: AuthTokenResponse? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val code: String? = null,
    val isFormValid: Boolean = false
)
