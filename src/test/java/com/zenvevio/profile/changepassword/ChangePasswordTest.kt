/*
 * Tests the change-password view model: its validation, derived from three input fields, and its
 * submit path against a locally started server. @Before starts the server, builds the repositories
 * and one view model whose LoginUseCase shares built.session, so signIn() in a test affects what
 * the view model sends. type() writes all three inputs and then runs the main looper once so the
 * derived states update. waitFor() keeps pumping the looper, with a 10 s deadline, while server
 * calls complete in the background.
 */
package com.zenvevio.profile.changepassword

import android.os.Looper
import app.core.ServerSettings
import app.data.LoginUseCase
import app.data.VideoDataSource
import app.endeavor.api.TestRepositories
import app.mapper.LicenceMapper
import com.zenvevio.data.State
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

/** The change-password view model as the view-model factory builds it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    private lateinit var server: ReplacementServer
    private lateinit var built: TestRepositories.Built
    private lateinit var viewModel: ChangePasswordViewModel

    @Before
    fun start() {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        built = TestRepositories.build(RuntimeEnvironment.getApplication())
        val loginUseCase = LoginUseCase(built.repository, LicenceMapper, built.session)
        // Built once per test, before any sign-in, so tests that never call signIn() submit with
        // an empty session.
        viewModel = ChangePasswordViewModel(loginUseCase, VideoDataSource(built.repository, 5), built.credentials)
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Returns the login result so a test can assert on it; each call makes a new LoginUseCase over
     * the same repository and session.
     */
    private fun signIn(email: String, password: String) = runBlocking {
        LoginUseCase(built.repository, LicenceMapper, built.session).login(email, password)
    }

    /**
     * Always writes all three fields, in this order, so each call replaces the whole form before
     * the derived states are read.
     */
    private fun type(old: String, new: String, confirm: String) {
        viewModel.oldPasswordInput.value = old
        viewModel.newPasswordInput.value = new
        viewModel.confirmPasswordInput.value = confirm
        idle()
    }

    /**
     * Runs only the tasks already queued on the main looper and does not wait for background work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * first() suspends until combinedState emits and returns that single value, so this reads the
     * enabled flag without collecting further.
     */
    private fun submitEnabled(): Boolean = runBlocking { viewModel.combinedState.first() }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked before each idle, so a result that has already arrived returns
        // at once; after 10 s check throws "timed out".
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun changesThePasswordOnTheServer() {
        signIn("ava@example.test", "yoga-rocks1")
        type("yoga-rocks1", "Stretch-more9!", "Stretch-more9!")
        assertTrue(submitEnabled())

        viewModel.submitPassword(true)
        // Waits for uiState to leave LOADING, whether it ends in SUCCESS or ERROR.
        waitFor { viewModel.uiState.value != State.LOADING }

        assertEquals(State.SUCCESS, viewModel.uiState.value)
        assertEquals(false, viewModel.buttonState.value.isFailure)
        // Signing in with the new password shows that the server stored it; Success<*> is needed
        // because the type argument is erased at runtime.
        assertTrue(signIn("ava@example.test", "Stretch-more9!") is app.result.Success<*>)
    }

    @Test
    fun aRefusedChangeCarriesTheRepositoryMessage() {
        // Not signed in: the server refuses the change.
        type("yoga-rocks1", "Stretch-more9!", "Stretch-more9!")

        // Submitted without signIn(), so the request is made with no tokens in the session.
        viewModel.submitPassword(true)
        waitFor { viewModel.uiState.value != State.LOADING }

        assertEquals(State.ERROR, viewModel.uiState.value)
        assertEquals(true, viewModel.buttonState.value.isFailure)
        // The repository's generic failure text is expected here, not a password-specific message.
        assertEquals("Something went wrong. Please try again", viewModel.buttonState.value.message)
    }

    @Test
    fun submitNeedsAllThreeFields() {
        // The first form leaves confirm empty and the second leaves old empty; either one keeps
        // submit disabled.
        type("yoga-rocks1", "Stretch-more9!", "")
        assertFalse(submitEnabled())
        type("", "Stretch-more9!", "Stretch-more9!")
        assertFalse(submitEnabled())
    }

    @Test
    fun theNewPasswordMustDifferFromTheCurrentOne() {
        // Old and new are equal, so newPasswordState carries this error in its second component
        // and submit stays off even though new and confirm match.
        type("Same-pass1!", "Same-pass1!", "Same-pass1!")
        assertEquals("old and new password matches", viewModel.newPasswordState.value.second)
        assertFalse(submitEnabled())

        // Changing the current password clears the error of the new one.
        type("Other-pass1!", "Same-pass1!", "Same-pass1!")
        // Only the old field changed, yet the new-password error clears, so that state is
        // recomputed from both fields.
        assertNull(viewModel.newPasswordState.value.second)
        assertTrue(submitEnabled())
    }

    @Test
    fun theConfirmationMustMatchTheNewPassword() {
        type("yoga-rocks1", "Stretch-more9!", "Stretch-more9!")
        assertNull(viewModel.confirmPasswordState.value.second)

        // Changing the new password after the confirmation makes them differ.
        type("yoga-rocks1", "Stretch-more8!", "Stretch-more9!")
        // The confirmation was typed again unchanged; the mismatch comes from the new value alone.
        assertEquals("new and confirm pass doesn't match", viewModel.confirmPasswordState.value.second)
        assertFalse(submitEnabled())
    }

    @Test
    fun theRulesFollowTheNewPassword() {
        // Old and confirm stay empty in both calls, so isPasswordValid is shown to follow the new
        // password alone: "short" fails and "Long-enough1" passes.
        type("", "short", "")
        assertFalse(viewModel.validationState.value.isPasswordValid())
        type("", "Long-enough1", "")
        assertTrue(viewModel.validationState.value.isPasswordValid())
    }
}
