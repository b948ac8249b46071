/*
 * Checks the loaded state of the subscription view model for a member with a plan, a member
 * without one, and a signed-out user. @Before gives each test a freshly started server and freshly
 * built repositories. A test signs in through LoginUseCase on built.session, or skips that step,
 * then builds the view model. It pumps the main looper until currentState reports isVisible as
 * false and asserts on that state. @After stops the server.
 */
package com.zenvevio.profile.billingsubscription

import android.os.Looper
import app.core.ServerSettings
import app.data.LoginUseCase
import app.endeavor.api.TestRepositories
import app.mapper.LicenceMapper
import io.sentry.zzdd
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

/** "My subscription": the view model as the view-model factory builds it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class BillingSubscriptionTest {

    private lateinit var server: ReplacementServer
    /**
     * Holds the repository, session and credentials that both LoginUseCase and the view model must
     * share, so a sign-in is seen by the view model.
     */
    private lateinit var built: TestRepositories.Built

    @Before
    fun start() {
        server = ReplacementServer.start()
        // Assigned before the repositories are built, so they are built while ServerSettings
        // points at this test's server.
        ServerSettings.baseUrl = server.baseUrl
        built = TestRepositories.build(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun load(email: String, password: String): BillingSubscriptionViewModel {
        // The login result is not checked here; the tests judge it only from the view model's
        // final state.
        runBlocking { LoginUseCase(built.repository, LicenceMapper, built.session).login(email, password) }
        // Created only after sign-in has returned, so any request the view model makes as it
        // starts runs with the stored tokens.
        val viewModel = BillingSubscriptionViewModel(zzdd(built.repository, LicenceMapper), built.credentials)
        val end = System.currentTimeMillis() + 10_000
        // Polls with a 10 s wall-clock deadline; check throws IllegalStateException with the
        // message "timed out" if isVisible never turns false.
        while (viewModel.currentState.value.isVisible) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel
    }

    @Test
    fun showsTheMembersPlan() {
        val state = load("ava@example.test", "yoga-rocks1").currentState.value

        assertFalse(state.isError)
        assertEquals("Monthly", state.licence?.name)
        // The amount is compared as a string, so its formatting counts as well as its value.
        assertEquals("14.99", state.licence?.amount)
        assertTrue(state.licence!!.managed)
    }

    @Test
    fun aMemberWithoutLicenceHasNoPlan() {
        val state = load("ben@example.test", "stretch-more2").currentState.value

        assertFalse(state.isError)
        // The safe call keeps this passing whether licence is null or a licence with a null name.
        assertNull(state.licence?.name)
        assertFalse(state.refreshStatus)
    }

    @Test
    fun aFailedLoadIsAnError() {
        // Not signed in: the server refuses the licence request.
        val viewModel = BillingSubscriptionViewModel(zzdd(built.repository, LicenceMapper), built.credentials)
        // Same polling as load(), used without any sign-in beforehand.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.currentState.value.isVisible) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(viewModel.currentState.value.isError)
    }
}
