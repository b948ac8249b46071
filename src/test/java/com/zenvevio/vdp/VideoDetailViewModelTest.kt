/*
 * Tests the video page's view model through VideoPages, which signs a member in and builds the
 * view model from navigation arguments; the replacement server answers every call. Most tests
 * launch one of the page's top-level actions (favourite toggle, playlist add or create, live-event
 * handling) on the view model's own scope. awaitMain then runs the main looper until uiState or
 * another flow shows the result. Server state is read from server.store or changed with setLive
 * between calls. The heartbeat tests also advance the looper's virtual clock to drive the progress
 * timer.
 */
package com.zenvevio.vdp

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.core.ServerSettings
import app.profile.model.PlaylistType2
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.VideoType
import com.zenvevio.pubnub.PubnubEvent
import com.zenvevio.vdp.VideoPages.Companion.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import video.detail.PageError
import video.detail.PlaybackError
import video.detail.ProgressEvent
import video.detail.ShowSnackbar
import video.detail.createPlaylist
import video.detail.favouriteToggle
import video.detail.playlistAddTask
import video.detail.pubnubEventHandler
import java.time.Duration

/** The video page's view model against the replacement server, built as the view-model factory builds it. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailViewModelTest {

    private lateinit var server: ReplacementServer
    private lateinit var pages: VideoPages

    @Before
    fun start() {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        // Built after baseUrl is set, so its sign-in and clients use this test's server.
        pages = VideoPages(RuntimeEnvironment.getApplication(), "ava@example.test", "yoga-rocks1")
    }

    @After
    fun stop() {
        server.stop()
        // Reset so nothing after this test keeps the stopped server's URL.
        ServerSettings.baseUrl = "http://127.0.0.1:8080/"
    }

    /**
     * Opens an on-demand class and waits until the details, legal text included, are in and
     * isLoading is off. Tests that need a loaded page start here.
     */
    private fun onDemand(id: String = "1001") = pages.viewModel(mapOf("videoId" to id, "type" to VideoType.VOD.value))
        .also { vm -> awaitMain { vm.uiState.value.video?.legalDescription != null && !vm.uiState.value.isLoading } }

    @Test
    fun onDemandClassLoadsDetailsStreamAndPlaylists() {
        val vm = onDemand()
        val video = vm.uiState.value.video!!
        assertEquals("Sunrise Yoga Flow", video.title)
        assertEquals("Move within a comfortable range.", video.legalDescription?.text)
        assertEquals(2, vm.uiState.value.props.size)
        // The member's playlists arrive apart from the details, hence their own wait.
        awaitMain { vm.uiState.value.userPlaylists.size == 2 }
        assertEquals(listOf("Favorites", "Morning routine"), vm.uiState.value.userPlaylists.map { it.title })

        // playVideo suspends, so it is launched on the view model's scope. The stream URL and the
        // subtitle list then appear in playbackStreamUrlState.
        vm.viewModelScope.launch { vm.playVideo() }
        awaitMain { vm.playbackStreamUrlState.value.hlsUrl != null }
        val stream = vm.playbackStreamUrlState.value
        assertTrue(stream.hlsUrl!!.endsWith("/hls/vod/1001/master.m3u8"))
        assertEquals(listOf("en", "es"), stream.subtitles!!.map { it.lang })
    }

    @Test
    fun liveClassLoadsItsLiveStatusAndLegalText() {
        val vm = pages.viewModel(mapOf("videoId" to "2001", "type" to VideoType.LIVE.value))
        // For the live class only the legal text is awaited; isLoading is not part of this wait.
        awaitMain { vm.uiState.value.video?.legalDescription != null }
        val video = vm.uiState.value.video!!
        assertEquals("Live Morning Yoga", video.title)
        assertEquals(VideoType.LIVE, video.type)
        assertTrue(video.legalDescription!!.text.isNotBlank())
    }

    @Test
    fun liveEventOfTheClassReloadsIt() {
        val vm = pages.viewModel(mapOf("videoId" to "2002", "type" to VideoType.UPCOMING.value))
        awaitMain { vm.uiState.value.video != null }
        assertEquals(VideoType.UPCOMING, vm.uiState.value.video!!.type)
        // The server goes live before the event is delivered, so the reload the handler starts
        // fetches the live state.
        server.setLive(ServerSettings.liveEventChannel, 2002, true)

        // The event goes straight to pubnubEventHandler and carries the same id as the open class.
        vm.viewModelScope.launch { pubnubEventHandler(PubnubEvent(id = 2002, live = true), vm) }
        awaitMain { vm.uiState.value.video?.type == VideoType.LIVE && vm.uiState.value.video?.live == true }
    }

    @Test
    fun missingOrNonNumericIdShowsTheErrorState() {
        // A non-numeric id and no arguments at all must both end in the same page error with no
        // video.
        for (args in listOf(mapOf("videoId" to "abc", "type" to VideoType.VOD.value), emptyMap())) {
            val vm = pages.viewModel(args)
            awaitMain { vm.uiState.value.error != null }
            assertEquals(PageError("Something went wrong."), vm.uiState.value.error)
            assertNull(vm.uiState.value.video)
        }
    }

    @Test
    fun heartbeatGoesAgainAfterTheServersInterval() {
        val vm = onDemand()
        val asked = mutableListOf<Any>()
        // Collects the first likeStatus emission. The list stays empty until the timer fires and
        // then holds exactly one event.
        vm.viewModelScope.launch { asked += vm.likeStatus.first() }

        // Sends the first heartbeat at once and starts timerJob. The server's store records each
        // beat's nature.
        vm.trackProgress(0L, "first")
        awaitMain { vm.timerJob != null }
        assertEquals("first", server.store.members.values.first { it.email == "ava@example.test" }.heartbeats.last()["nature"])
        // 29 seconds of virtual time leave the list empty and one more second fills it, so the
        // next beat falls due at the 30-second interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertTrue(asked.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf<Any>(ProgressEvent.SEND_EVENT), asked)
    }

    @Test
    fun heartbeatOfAClassNoLongerLiveIsAStreamConflict() {
        val vm = pages.viewModel(mapOf("videoId" to "2001", "type" to VideoType.LIVE.value))
        awaitMain { vm.uiState.value.video?.live == true }
        // The class stops being live only on the server. The page still shows it as live, and the
        // heartbeat is what discovers the change.
        server.setLive(ServerSettings.liveEventChannel, 2001, false)

        vm.trackProgress(0L, "checkpoint")
        awaitMain { vm.uiState.value.error != null }
        // The refusal arrives as a PlaybackError flagged as a stream conflict, not as a PageError.
        assertTrue((vm.uiState.value.error as PlaybackError).isStreamConflict)
    }

    @Test
    fun favouriteAddsTheClassAndRemovesItAgain() {
        // 1002 is not among ava's favourites (1001 is), so the page shows each change only once the server has it.
        val vm = onDemand("1002")
        // A lambda, so each call reads the store as it is at that moment.
        val favourites = { server.store.members.values.first { it.email == "ava@example.test" }.favourites }
        assertFalse(vm.uiState.value.video!!.isFavourite)
        vm.viewModelScope.launch { favouriteToggle(vm, 1002) }
        awaitMain { vm.uiState.value.video?.isFavourite == true }
        assertTrue(1002L in favourites())

        // The same call toggles: this second launch removes what the first one added.
        vm.viewModelScope.launch { favouriteToggle(vm, 1002) }
        awaitMain { vm.uiState.value.video?.isFavourite == false }
        assertFalse(1002L in favourites())
    }

    @Test
    fun addToAPlaylistThenAgainSaysItIsAlreadyThere() {
        val vm = onDemand("1002")
        // Built by hand with the id and type of the member's existing playlist of this title.
        val list = PlaylistResult(title = "Morning routine", customPlaylistId = 501, playListType = PlaylistType2.PLAY_LIST)
        vm.viewModelScope.launch { playlistAddTask(list, vm) }
        // vm.playlist is set to the list once the add has gone through.
        awaitMain { vm.playlist == list }

        vm.viewModelScope.launch { playlistAddTask(list, vm) }
        // The second add is refused and comes back as a snackbar event that names the playlist.
        awaitMain { vm.uiState.value.event != null }
        assertEquals(ShowSnackbar("This class has already been added to Morning routine"), vm.uiState.value.event)
    }

    @Test
    fun createAPlaylistWithTheClassInIt() {
        val vm = onDemand("1002")
        vm.viewModelScope.launch { createPlaylist(vm, "Evening stretch") }
        awaitMain { vm.playlist?.title == "Evening stretch" }
        // Creating a playlist also tracks an analytics event on the IterableApi instance that
        // VideoPages holds.
        assertEquals("user_create_playlist", pages.iterable.trackedEvents.last().eventName)
    }
}
