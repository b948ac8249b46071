/*
 * Drives RegistrationViewModel directly, with AuthFlow over AuthTestSetup's repositories. Its
 * input flows are set as the screen's watchers would set them, then the test waits 900 ms before
 * reading each field's state. Submit goes through submitRegistrationCoroutine. Afterwards the form
 * model holds either an auth token or an error message and code, and the shared credentials store
 * shows whether the member is signed in. The password rules are read one by one from
 * passwordValidationFlow, and the first value of validationFlow tells whether the whole form,
 * terms included, may be sent.
 */
package com.zenvevio.auth.registration

import app.data.AuthFlow
import app.profile.model.InvalidItem
import app.profile.model.ValidState
import com.iterable.iterableapi.IterableApi
import com.zenvevio.auth.AuthTestSetup
import com.zenvevio.data.PasswordValidationState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import registration.ui.submitRegistrationCoroutine

/** Sign-up through its view model as the screen feeds it (typed text, consents, submit), against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private lateinit var setup: AuthTestSetup
    private lateinit var vm: RegistrationViewModel

    @Before
    fun start() {
        setup = AuthTestSetup()
        // The IterableApi singleton records the events it tracks, and the first test reads the
        // last one to find the sign-up event.
        vm = setup.built.let { RegistrationViewModel(AuthFlow(it.repository, it.session), IterableApi.getInstance(), it.credentials, "127.0.0.1") }
    }

    @After
    fun stop() = setup.stop()

    /** What the text watchers pass on: email, name, password and confirmation. */
    private fun fill(email: String, name: String, password: String, confirm: String) {
        // The inputs are assigned by position, as the doc comment above lists them: lastNameInput
        // takes the email, phoneInput the name, addressInput the password and cityInput the
        // confirmation.
        vm.lastNameInput.value = email
        vm.phoneInput.value = name
        vm.addressInput.value = password
        vm.cityInput.value = confirm
        setup.idle(900)
    }

    private fun acceptTerms() {
        // The Boolean is the ticked state. Until it is true, validationFlow stays false even when
        // every field is valid, as theOtherFieldsAreCheckedAsTyped shows.
        vm.termsAcceptedState.value = Pair("I agree to the Terms of Use", true)
    }

    @Test
    fun aNewMemberIsRegisteredAndSignedIn() = runBlocking {
        fill("cleo@example.test", "Cleo Member", "Stretch#2024", "Stretch#2024")
        acceptTerms()
        // This short wait lets the terms change reach formModelFlow before isFormValid is read.
        setup.idle(200)
        assertTrue(vm.formModelFlow.value.isFormValid)

        // This submits the form the way the screen's button does. The idle after it lets the
        // result reach formModelFlow and the credentials store.
        submitRegistrationCoroutine(vm)
        setup.idle(300)

        assertNotNull(vm.formModelFlow.value.authTokenResponse)
        assertNull(vm.formModelFlow.value.errorMessage)
        assertTrue(setup.built.credentials.isLoggedIn)
        assertEquals("cleo@example.test", setup.built.credentials.credentials?.emailId)
        assertEquals("user_account_signup", IterableApi.getInstance().trackedEvents.last().eventName)
    }

    @Test
    fun anEmailThatHasAnAccountGivesTheConflictCode() = runBlocking {
        fill("ava@example.test", "Ava Again", "Stretch#2024", "Stretch#2024")
        acceptTerms()

        submitRegistrationCoroutine(vm)

        // The screen shows R.string.account_exists for this code.
        assertEquals("CONFLICT", vm.formModelFlow.value.code)
        // An error message is set as well, and no session is stored.
        assertNotNull(vm.formModelFlow.value.errorMessage)
        assertFalse(setup.built.credentials.isLoggedIn)
    }

    @Test
    fun eachPasswordRuleIsCheckedOnItsOwn() {
        // "short" is five lower-case letters, so only the lower-case rule passes and the password
        // state is invalid.
        fill("cleo@example.test", "Cleo", "short", "")
        var rules = vm.passwordValidationFlow.value
        assertFalse(rules.isEightCharLong())
        assertTrue(rules.hasOneLowerCaseChar)
        assertFalse(rules.hasOneCapitalChar)
        assertFalse(rules.hasOneNumber)
        assertFalse(rules.getHasOneSpecialChar())
        assertTrue(vm.passwordState.value.second is InvalidItem)

        // "longenough1A" meets the length, capital and number rules but has no special character,
        // so it is still invalid.
        fill("cleo@example.test", "Cleo", "longenough1A", "")
        rules = vm.passwordValidationFlow.value
        assertTrue(rules.isEightCharLong() && rules.hasOneCapitalChar && rules.hasOneNumber)
        assertFalse(rules.getHasOneSpecialChar())
        assertTrue(vm.passwordState.value.second is InvalidItem)

        // Adding "?" meets the last rule. A fresh PasswordValidationState agrees with the view
        // model, which now marks the field valid.
        fill("cleo@example.test", "Cleo", "longenough1A?", "")
        assertTrue(PasswordValidationState("longenough1A?").isPasswordValid())
        assertEquals(ValidState.valid, vm.passwordState.value.second)
    }

    @Test
    fun theOtherFieldsAreCheckedAsTyped() = runBlocking {
        // Three fields fail at once: an email with no top-level domain, the name "Cleo 2", and a
        // confirmation that differs from the password by one digit.
        fill("cleo@example", "Cleo 2", "Stretch#2024", "Stretch#2025")
        assertTrue(vm.emailState.value.second is InvalidItem)
        assertTrue(vm.firstNameState.value.second is InvalidItem)
        assertTrue(vm.confirmPasswordFlow.value.second is InvalidItem)
        assertFalse(vm.validationFlow.first())

        fill("cleo@example.test", "Cleo Member", "Stretch#2024", "Stretch#2024")
        assertEquals(ValidState.valid, vm.emailState.value.second)
        assertEquals(ValidState.valid, vm.firstNameState.value.second)
        assertEquals(ValidState.valid, vm.confirmPasswordFlow.value.second)
        // Terms not yet accepted: the form is not complete.
        assertFalse(vm.validationFlow.first())
        acceptTerms()
        // With every field valid, accepting the terms is all it takes to turn validationFlow true.
        assertTrue(vm.validationFlow.first())
    }
}
