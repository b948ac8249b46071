/*
 * Builds LoginViewModel directly over AuthTestSetup's repositories, with no view involved. Tests
 * set its text flows the way the screen's watchers would, then wait 900 ms before reading each
 * field's pair of value and error. Whether submit is allowed is read as the first value of
 * loginFormState. A new setup and view model are made before every test, and the server is stopped
 * after it.
 */
package com.zenvevio.auth.login

import app.billing.BillingManager
import app.data.LoginUseCase
import app.data.VideoDataSource
import app.mapper.LicenceMapper
import com.iterable.iterableapi.IterableApi
import com.zenvevio.auth.AuthTestSetup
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

/**
 * The sign-in form's checks as the screen feeds them: typed text reaches the view model (text watchers), and after
 * the 700 ms debounce each field carries its error (the screen shows error_bad_email / reset_password_bad_password
 * for them); submit is enabled only with both fields filled.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFieldChecksTest {

    private lateinit var setup: AuthTestSetup
    private lateinit var vm: LoginViewModel

    @Before
    fun start() {
        setup = AuthTestSetup()
        // Both VideoDataSource arguments are built the same way over the repository. The address
        // string and the credentials store complete the constructor.
        vm = setup.built.let {
            LoginViewModel(LoginUseCase(it.repository, LicenceMapper, it.session), VideoDataSource(it.repository, 1),
                VideoDataSource(it.repository, 1), IterableApi.getInstance(), BillingManager(setup.context), "127.0.0.1",
                it.credentials)
        }
    }

    @After
    fun stop() = setup.stop()

    /**
     * 900 ms of looper time passes the 700 ms debounce with margin. Every call waits again, so a
     * second call to type gets a full debounce of its own.
     */
    private fun type(email: String, password: String) {
        vm.usernameText.value = email
        vm.passwordText.value = password
        setup.idle(900)
    }

    @Test
    fun aBadEmailIsFlaggedAndAGoodOneIsNot() {
        type("ava@example", "secret")
        // ava@example has no top-level domain, so the pair's second element holds the error text.
        // A valid address clears the error and leaves the address in the first element.
        assertEquals("Invalid Email", vm.username.value.second)

        type("ava@example.test", "secret")
        assertNull(vm.username.value.second)
        assertEquals("ava@example.test", vm.username.value.first)
    }

    @Test
    fun aBlankPasswordIsFlagged() {
        // Three spaces count as blank, so the password error is set.
        type("ava@example.test", "   ")
        assertEquals("Invalid Password", vm.password.value.second)

        type("ava@example.test", "yoga-rocks1")
        assertNull(vm.password.value.second)
    }

    @Test
    fun submitNeedsBothFields() = runBlocking {
        type("", "")
        // first() reads the form state once, so each check sees the state that follows that call
        // to type.
        assertFalse(vm.loginFormState.first())

        type("ava@example.test", "")
        assertFalse(vm.loginFormState.first())

        type("ava@example.test", "yoga-rocks1")
        assertTrue(vm.loginFormState.first())
    }
}
