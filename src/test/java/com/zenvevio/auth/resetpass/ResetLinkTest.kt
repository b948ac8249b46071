/*
 * Checks the reset-link form's view model end to end against AuthTestSetup's server. Each test
 * types an address into the email flow and lets queued work run. It then reads the button state
 * from the second half of the state pair, calls the suspending submit, and reads the result from
 * status. A fresh setup and view model per test keep the server's store and the form's state apart
 * between tests.
 */
package com.zenvevio.auth.resetpass

import app.data.VideoUseCases
import auth.passwordlink.submitResetLinkSuspend
import com.zenvevio.auth.AuthTestSetup
import com.zenvevio.auth.resetpass.link.SendPasswordLinkViewModel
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
import resetpassword.NextButtonState

/** The password-reset link form's check and submit, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ResetLinkTest {

    private lateinit var setup: AuthTestSetup
    private lateinit var vm: SendPasswordLinkViewModel

    @Before
    fun start() {
        setup = AuthTestSetup()
        vm = SendPasswordLinkViewModel(VideoUseCases(setup.built.repository))
    }

    @After
    fun stop() = setup.stop()

    @Test
    fun theLinkGoesToAMembersEmail() = runBlocking {
        vm.email.value = "ava@example.test"
        // The check on the typed address runs while the setup idles, so the state is read only
        // after the 400 idle.
        setup.idle(400)
        // A valid address: no error, so submit is enabled.
        assertNull(vm.state.value.second)

        vm.submitResetLinkSuspend()

        assertTrue(vm.status.value.isSuccessful)
        assertNull(vm.status.value.errorMessage)
        // The server's store shows that the request arrived: exactly one reset is recorded for
        // that member.
        assertEquals(1, setup.server.store.memberByEmail("ava@example.test")!!.passwordResets.size)
    }

    @Test
    fun aBadAddressKeepsSubmitOffAndAnUnknownOneFails() = runBlocking {
        vm.email.value = "ava@"
        setup.idle(400)
        // An incomplete address leaves the button at INITIAL rather than enabling submit.
        assertEquals(NextButtonState.INITIAL, vm.state.value.second)

        vm.email.value = "nobody@example.test"
        // Submit is called straight away with a well-formed address, so the failure comes from the
        // server not knowing it, not from the form's check.
        vm.submitResetLinkSuspend()

        assertFalse(vm.status.value.isSuccessful)
        assertNotNull(vm.status.value.errorMessage)
    }
}
