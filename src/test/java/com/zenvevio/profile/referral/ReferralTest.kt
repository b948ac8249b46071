/*
 * Exercises the refer-a-friend view model. Typed email and names are pushed into its three input
 * flows, the view model validates each one into a per-field state, and fourthState combines them
 * for the send button. sendReferralInvite then posts the referral to the replacement server.
 * Success is checked through the server's member store and the last tracked analytics event, a
 * refusal through the state's message, and the validation rules through the per-field states. The
 * view model is given the IterableApi singleton, so the tests look only at the newest tracked
 * event.
 */
package com.zenvevio.profile.referral

import app.profile.ReferralLoadState
import app.profile.model.InvalidItem
import app.profile.model.ValidState
import com.iterable.iterableapi.IterableApi
import com.zenvevio.middleware.mapper.SubmitReferralResponseToSubmitReferral
import com.zenvevio.profile.ProfileTestSetup
import com.zenvevio.profile.ReferralViewModel
import io.sentry.zzcg
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Refer a friend: the view model as the view-model factory builds it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {

    private lateinit var setup: ProfileTestSetup
    private lateinit var viewModel: ReferralViewModel

    @Before
    fun start() {
        setup = ProfileTestSetup()
        viewModel = ReferralViewModel(IterableApi.getInstance(), setup.credentials,
            zzcg(setup.achievementsApi, 11, SubmitReferralResponseToSubmitReferral()))
    }

    @After
    fun stop() = setup.stop()

    /** What the three fields' watchers write as the member types. */
    private fun type(email: String, first: String, last: String) {
        // The watchers are asynchronous. Only the email and last-name states are awaited below;
        // firstNameState is read as it stands by the tests that check it.
        viewModel.email.value = email
        viewModel.firstName.value = first
        viewModel.lastName.value = last
        setup.idleUntil { viewModel.emailState.value.first == email && viewModel.lastNameState.value.first == last }
    }

    /**
     * The first value of fourthState, which combines the three field checks into whether Send is
     * enabled.
     */
    private fun sendEnabled() = runBlocking { viewModel.fourthState.first() }

    private fun send() {
        // sendReferralInvite suspends, so it runs under runBlocking. The wait then lets LOADING
        // settle into SUCCESS or ERROR.
        runBlocking { viewModel.sendReferralInvite() }
        setup.idleUntil { viewModel.state.value.loading != ReferralLoadState.LOADING }
    }

    @Test
    fun sendsTheInvitation() {
        type("cleo@example.test", "Cleo", "Friend")
        assertTrue(sendEnabled())

        send()

        assertEquals(ReferralLoadState.SUCCESS, viewModel.state.value.loading)
        // The referral is stored under the signed-in member's record, not under the invited
        // address.
        val member = setup.server.store.memberByEmail("ava@example.test")!!
        assertEquals("cleo@example.test", member.referrals.last()["email"])
        // The newest event on the singleton is the one this send tracked. Its data nests the
        // invitee's names under refer_friend.
        val event = IterableApi.getInstance().trackedEvents.last()
        assertEquals("user_referral", event.eventName)
        assertEquals("Cleo", event.dataFields!!.getJSONObject("refer_friend").getString("first_name"))
    }

    @Test
    fun referringAMemberShowsTheServersMessage() {
        type("ben@example.test", "Ben", "Newcomer")

        send()

        assertEquals(ReferralLoadState.ERROR, viewModel.state.value.loading)
        // The server's refusal text is shown in the state's message as it is.
        assertEquals("ben@example.test is already a member", viewModel.state.value.message)
    }

    @Test
    fun theEmailMustBeAnAddress() {
        type("cleo-at-example", "Cleo", "Friend")

        // An address with no @ marks the email field InvalidItem, which is enough to keep sending
        // off.
        assertEquals(InvalidItem(), viewModel.emailState.value.second)
        assertFalse(sendEnabled())
    }

    @Test
    fun namesHoldLettersHyphensAndApostrophesOnly() {
        type("cleo@example.test", "Cleo2", "O'Brien-Smith")

        // A digit makes the first name invalid, while the apostrophe and hyphen leave the last
        // name valid.
        assertEquals(InvalidItem(), viewModel.firstNameState.value.second)
        assertEquals(ValidState.valid, viewModel.lastNameState.value.second)
        assertFalse(sendEnabled())
    }

    @Test
    fun everyFieldIsNeeded() {
        type("cleo@example.test", "Cleo", "")
        // An empty last name keeps Send disabled even though the other two fields are valid.
        assertFalse(sendEnabled())
    }
}
