package com.zenvevio.auth.registration

import auth.CredentialsManager as Tracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvevio.data.PasswordValidationState
import app.data.AuthFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import registration.ui.RegistrationViewState
import app.profile.model.InvalidItem
import app.profile.model.ValidState
import com.iterable.iterableapi.IterableApi
import registration.ui.RegistrationViewModelLauncher

/**
 * ViewModel for the sign up screen that manages user inputs and form validation state.
 */
class RegistrationViewModel (
    internal val authFlow: AuthFlow,
    val iterableApi: IterableApi,
    val tracker: Tracker,
    val ipAddress: String
) : ViewModel() {

    /**
     * The pair holds the text and its validity. The second value starts as ValidState.idle and
     * becomes ValidState.valid or InvalidItem. Only valid counts toward the form, so idle fields
     * keep it invalid.
     */
    val emailState = MutableStateFlow<Pair<String, Any>>(Pair("", ValidState.idle))
    val emailFlow: StateFlow<Pair<String, Any>> = emailState

    val firstNameState = MutableStateFlow<Pair<String, Any>>(Pair("", ValidState.idle))
    val firstNameFlow: StateFlow<Pair<String, Any>> = firstNameState

    val lastNameInput = MutableStateFlow("")

    val passwordState = MutableStateFlow<Pair<String, Any>>(Pair("", ValidState.idle))
    val confirmPasswordState = MutableStateFlow<Pair<String, Any>>(Pair("", ValidState.idle))
    val confirmPasswordFlow: StateFlow<Pair<String, Any>> = confirmPasswordState

    val phoneInput = MutableStateFlow("")
    val addressInput = MutableStateFlow("")
    val cityInput = MutableStateFlow("")
    /**
     * The second value is the accepted flag, and validationFlow requires it to be true.
     */
    val termsAcceptedState = MutableStateFlow(Pair("", false))
    val marketingOptInState = MutableStateFlow(Pair("", false))

    val passwordValidationState = MutableStateFlow(PasswordValidationState())
    val passwordValidationFlow: StateFlow<PasswordValidationState> = passwordValidationState

    // Whole-form validity built from the validated fields and the accepted terms
    val validationFlow: Flow<Boolean> = combine(
        emailFlow,
        firstNameFlow,
        passwordState,
        confirmPasswordFlow,
        termsAcceptedState
    ) { email, name, password, confirmPassword, terms ->
        email.second == ValidState.valid &&
                name.second == ValidState.valid &&
                password.second == ValidState.valid &&
                confirmPassword.second == ValidState.valid &&
                terms.second
    }

    /**
     * Only launchCollectSignUp writes this.
     */
    val formState = MutableStateFlow(RegistrationViewState())
    val formModelFlow: StateFlow<RegistrationViewState> = formState

    init {
        viewModelScope.launch {
            RegistrationViewModelLauncher(this@RegistrationViewModel, null).invoke(this, null)
            launchSignUpViewModel()

        }
    }


    /**
     * Initializes the sign-up form.
     */
    private suspend fun launchSignUpViewModel() {
        launchCollectSignUp()
    }

    /**
     * Keeps the form model in line with the validation of the fields.
     */
    private suspend fun launchCollectSignUp() {
        // combine over StateFlows never completes, so this collects until viewModelScope is
        // cancelled.
        validationFlow.collect { isFormValid ->
            formState.update { it.copy(isFormValid = isFormValid) }
        }
    }

    /**
     * Gets the current email value.
     */
    fun getEmail(): String {
        return emailState.value.first
    }

    /**
     * Gets the current first name value.
     */
    fun getFirstName(): String {
        return firstNameState.value.first
    }

    /**
     * Gets the current confirm password value.
     */
    fun getConfirmPassword(): String {
        return confirmPasswordState.value.first
    }


    /**
     * Updates the confirm password field after validation.
     * Checks if it's not blank and matches the main password field.
     * Sets the state to valid or invalid accordingly.
     */
    fun validateConfirmPassword(confirmPassword: String) {
        val isNotBlank = confirmPassword.isNotBlank()
        // The check uses the password as it is at call time. updatePassword does not re-run it, so
        // the confirm state can go stale after a password change.
        if (isNotBlank && passwordState.value.first == confirmPassword) {
            confirmPasswordState.value =
                confirmPasswordState.value.copy(confirmPassword, ValidState.valid)

        } else {
            confirmPasswordState.value =
                confirmPasswordState.value.copy(confirmPassword, InvalidItem())

        }
    }

    /**
     * Validates the password field by checking complexity requirements.
     * Updates the field state based on validation results.
     */
    fun updatePassword(password: String) {
        // Updated first, because the check below reads passwordValidationState.value.
        passwordValidationState.update {
            it.copy(password)
        }
        // A blank password is invalid whatever isPasswordValid returns.
        if (password.isNotBlank() && passwordValidationState.value.isPasswordValid()) {
            passwordState.value = passwordState.value.copy(password, ValidState.valid)
        } else {
            passwordState.value = passwordState.value.copy(password, InvalidItem())
        }

    }

}
