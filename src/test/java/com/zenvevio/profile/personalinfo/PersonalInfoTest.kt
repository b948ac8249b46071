/*
 * Drives the personal-info view model against the replacement server through ProfileTestSetup.
 * Each test gets a fresh setup and view model, waits until the profile has loaded, then saves or
 * edits fields and waits on the view model's flows. A save is checked both on the view model's
 * event and in the server's member store, so a pass means the request reached the server.
 * setup.stop() runs after every test.
 */
package com.zenvevio.profile.personalinfo

import app.coroutines.TaggedHandler
import app.data.UserProfileDataSource
import app.headers.HeaderProvider
import app.profile.ProfileUpdateMapper
import app.session.SessionHelper
import com.google.android.gms.internal.measurement.zzdg
import com.zenvevio.middleware.mapper.ProfileImageResultDtoToProfileImageResult
import com.zenvevio.profile.ProfileTestSetup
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
import personalinfo.ProfileActionState
import personalinfo.ProfileUiState

/** The personal-info view model as the view-model factory builds it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {

    private lateinit var setup: ProfileTestSetup
    private lateinit var viewModel: PersonalInfoViewModel

    @Before
    fun start() {
        // Built anew for each test, so every test starts from the setup's own initial state.
        setup = ProfileTestSetup()
        viewModel = PersonalInfoViewModel(
            zzdg(setup.profileSession, ProfileImageResultDtoToProfileImageResult(), 12, false),
            UserProfileDataSource(setup.repository, SessionHelper(), setup.credentials),
            HeaderProvider(8, setup.profileSession),
            TaggedHandler(setup.repository, ProfileUpdateMapper(24)),
        )
        // Every test reads the loaded profile, so start blocks until actionState reaches
        // DataLoaded. Without this wait, the cast and the name checks below would race the first
        // fetch.
        setup.idleUntil { viewModel.actionState.value is ProfileUiState.DataLoaded }
    }

    @After
    fun stop() = setup.stop()

    /**
     * The first value of the combined flow, which the tests treat as whether Save is enabled;
     * runBlocking holds the test thread until first() has it.
     */
    private fun saveEnabled() = runBlocking { viewModel.combinedState.first() }

    @Test
    fun showsTheMembersNameAndSavesANewOne() {
        val profile = (viewModel.actionState.value as ProfileUiState.DataLoaded).data
        assertEquals("Ava Member", profile.fullName)
        assertEquals("ava@example.test", profile.contactEmail)

        viewModel.save("Ava Renamed", "ava@example.test")
        // event starts as None and changes once the save call returns, so waiting for any other
        // value waits for the outcome without assuming which one it is.
        setup.idleUntil { viewModel.event.value != ProfileActionState.None }

        assertEquals(ProfileActionState.Success, viewModel.event.value)
        // Read from the server's store as well, so the new name must have been sent and not only
        // shown.
        assertEquals("Ava Renamed", setup.server.store.memberByEmail("ava@example.test")?.fullName)
    }

    @Test
    fun aRefusedSaveSaysSo() {
        // Ben's e-mail belongs to another account: the server refuses it.
        viewModel.save("Ava Member", "ben@example.test")
        setup.idleUntil { viewModel.event.value != ProfileActionState.None }

        // The refusal shows up as the general error text, not as a message taken from the server.
        assertEquals(ProfileActionState.Error("Something went wrong. Please try again"), viewModel.event.value)
    }

    @Test
    fun saveNeedsAChangedName() {
        // The loaded name is in the field: nothing to save.
        setup.idleUntil { viewModel.nameState.value.first == "Ava Member" }
        // With the field equal to the loaded name, the combined flow yields false.
        assertFalse(saveEnabled())

        // copy replaces only first and keeps the pair's second value, so the changed name alone
        // turns the result to true.
        viewModel.nameState.value = viewModel.nameState.value.copy(first = "Ava M.")
        assertTrue(saveEnabled())
    }
}
