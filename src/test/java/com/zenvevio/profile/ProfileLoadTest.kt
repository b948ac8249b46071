package com.zenvevio.profile

import app.bridge.Uploaded
import app.profile.AchievementsFlag
import app.profile.uploadProfileImage
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile screen's view model against the replacement server: the library and achievements, and a new picture. */
@RunWith(RobolectricTestRunner::class)
class ProfileLoadTest {

    private lateinit var setup: ProfileTestSetup

    @After
    fun stop() = setup.stop()

    @Test
    fun loadsTheLibraryAndTheAchievements() {
        setup = ProfileTestSetup()
        val viewModel = setup.profileViewModel()
        setup.idleUntil { !viewModel.loading.value }

        val state = viewModel.viewState.value
        assertNull(state.error)
        assertEquals("Ava Member", state.userProfile?.fullName)
        assertEquals("ava@example.test", state.userProfile?.contactEmail)
        // Ava has an active licence: the achievements tab has content.
        assertEquals(AchievementsFlag.AVAILABLE, state.hasAchievements)
        val achievements = state.profileAchievementsResult
        assertNotNull(achievements?.streaks)
        assertNotNull(achievements?.videoWatched)
        // The recommended list lands in its own field.
        assertNotNull(state.playListRecommended)
        // The favourites tile always leads the playlists; an "add playlist" tile ends them while there are fewer than 5.
        assertEquals(app.profile.model.PlaylistType2.FAVORITE, state.customPlaylistList?.first()?.playListType)
    }

    @Test
    fun aMembersAchievementsEndWithTheirCommitment() {
        setup = ProfileTestSetup()
        val viewModel = setup.profileViewModel()
        setup.idleUntil { !viewModel.loading.value }

        assertEquals("My Commitment", viewModel.viewState.value.profileAchievementsResult?.achievements?.last()?.title)
    }

    @Test
    fun aMemberWithoutLicenceHasNoAchievementsTab() {
        setup = ProfileTestSetup("ben@example.test", "stretch-more2")
        val viewModel = setup.profileViewModel()
        setup.idleUntil { !viewModel.loading.value }

        assertEquals(AchievementsFlag.NOT_AVAILABLE, viewModel.viewState.value.hasAchievements)
    }

    @Test
    fun uploadsANewPictureAndSavesIt() {
        setup = ProfileTestSetup()
        val viewModel = setup.profileViewModel()
        setup.idleUntil { !viewModel.loading.value }
        val picture = File.createTempFile("picture", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

        viewModel.uploadProfileImage(picture.path)
        setup.idleUntil { viewModel.uiEvents.value is Uploaded }

        val name = (viewModel.uiEvents.value as Uploaded).imageName
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), setup.server.store.images[name])

        // The screen then saves the name as the member's picture; the profile is read again with it.
        kotlinx.coroutines.runBlocking { viewModel.uploadProfilePhoto(name) }
        setup.idleUntil { !viewModel.loading.value && viewModel.viewState.value.userProfile?.image == name }
        assertTrue(viewModel.mutableScreenState.value is app.bridge.SuccessState)
    }

    @Test
    fun aPictureThatIsNotThereIsNotUploaded() {
        setup = ProfileTestSetup()
        val viewModel = setup.profileViewModel()
        setup.idleUntil { !viewModel.loading.value }

        viewModel.uploadProfileImage("")
        setup.idleUntil { viewModel.uiEvents.value is app.bridge.ShowError }

        assertEquals("Path Not Found", (viewModel.uiEvents.value as app.bridge.ShowError).message)
    }
}
