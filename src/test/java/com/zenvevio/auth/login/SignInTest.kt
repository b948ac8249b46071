package com.zenvevio.auth.login

import app.billing.BillingManager
import app.data.LoginUseCase
import app.data.VideoDataSource
import app.mapper.LicenceMapper
import com.iterable.iterableapi.IterableApi
import com.zenvevio.auth.AuthTestSetup
import com.zenvevio.data.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import playbilling.PlayBillingStandIn

/** Sign-in through the login view model as the screen drives it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var setup: AuthTestSetup

    @Before
    fun start() {
        setup = AuthTestSetup()
        PlayBillingStandIn.reset()
    }

    @After
    fun stop() = setup.stop()

    private fun viewModel() = setup.built.let {
        LoginViewModel(
            LoginUseCase(it.repository, LicenceMapper, it.session),
            VideoDataSource(it.repository, 1),
            VideoDataSource(it.repository, 1),
            IterableApi.getInstance(),
            BillingManager(setup.context),
            "127.0.0.1",
            it.credentials,
        )
    }

    /** The member types (the text watchers feed the view model), then submits: the trimmed fields, LOADING, sign-in. */
    private fun signIn(vm: LoginViewModel, email: String, password: String) {
        vm.usernameText.value = email
        vm.passwordText.value = password
        setup.idle(900)
        vm.login(email, password)
        vm.loginState.value = State.LOADING
        vm.viewModelScope.launch { vm.login() }
        setup.idleUntil { vm.loginState.value != State.LOADING }
    }

    @Test
    fun aMemberWithALicenceIsSignedInAndTheMainScreenIsNext() {
        val vm = viewModel()

        signIn(vm, "ava@example.test", "yoga-rocks1")

        assertEquals(State.SUCCESS, vm.loginState.value)
        val credentials = setup.built.credentials
        assertTrue(credentials.isLoggedIn)
        assertEquals("ava@example.test", credentials.credentials?.emailId)
        assertTrue(credentials.preferences.getBoolean("has_active_licence", false))
        // No purchase is needed: the billing service is not asked.
        assertFalse(PlayBillingStandIn.calls.contains("queryProductDetailsAsync"))
        val event = IterableApi.getInstance().trackedEvents.last()
        assertEquals("user_account_login", event.eventName)
        assertEquals("ava@example.test", event.dataFields?.getString("email"))
        assertEquals(true, event.dataFields?.getBoolean("Active"))
    }

    @Test
    fun withoutALicenceThePurchasePathAsksPlayBillingWhichAnswersUnpaid() {
        val vm = viewModel()

        signIn(vm, "ben@example.test", "stretch-more2")
        setup.idleUntil { vm.loginState.value == State.SUCCESS }

        // The purchase path ran: the subscription products were asked for; the stand-in sells none, so the
        // flow ends (SUCCESS) without a purchase and the licence stays inactive.
        assertTrue(PlayBillingStandIn.calls.contains("queryProductDetailsAsync"))
        assertEquals(State.SUCCESS, vm.loginState.value)
        assertFalse(setup.built.credentials.preferences.getBoolean("has_active_licence", true))
    }

    @Test
    fun aWrongPasswordEndsInTheErrorState() {
        val vm = viewModel()

        signIn(vm, "ava@example.test", "wrong-password")

        assertEquals(State.ERROR, vm.loginState.value)
        assertFalse(setup.built.credentials.isLoggedIn)
    }

    @Test
    fun aSignedOutMemberStaysOnTheSignInScreen() {
        val vm = viewModel()
        setup.idle(1000)

        // The view model's start-up check finds no stored session: the screen is not left.
        assertEquals(State.INITIAL, vm.loginState.value)
        assertNull(setup.built.credentials.credentials)
    }
}
