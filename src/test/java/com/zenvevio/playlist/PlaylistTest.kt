/*
 * Signs a member in against a ReplacementServer and drives the playlist view models, built from
 * the real repository, use cases and mappers. The tests cover create, rename, delete, cursor
 * paging and removing a class. start points ServerSettings.baseUrl at the fresh server before
 * TestRepositories.build, so repository calls reach it, and stop shuts the server down. The view
 * models' coroutines run on the main looper, so each test waits with until after every call before
 * reading a state flow.
 */
package com.zenvevio.playlist

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.ServerSettings
import app.data.LoginUseCase
import app.data.PlaylistFetcher
import app.data.PlaylistVideoLoader
import app.data.VideoDataSource
import app.data.VideoUseCases
import app.data.WatchlistUseCase
import app.endeavor.api.TestRepositories
import app.mapper.LicenceMapper
import app.mapper.PlaylistMapper
import app.mapper.SectionMapper
import app.mapper.VideoSupport
import app.profile.model.PlaylistType2
import app.result.Success
import com.telrorix.shield.downloads.DownloadEngine
import com.zenvevio.data.CreatePlaylistsState
import com.zenvevio.data.ModifyWatchlistState
import com.zenvevio.data.Operation
import com.zenvevio.data.Playlist
import com.zenvevio.data.PlaylistType
import io.sentry.zzdd
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playlist.CustomPlaylistState
import playlist.CustomPlaylistViewState
import playlist.PlaylistLoader
import stubserver.ReplacementServer
import tracking.IterableTracker
import java.net.URLEncoder

/** The member's playlists and one playlist's page, through the view models as the app builds them, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class PlaylistTest {

    private lateinit var server: ReplacementServer
    private lateinit var built: TestRepositories.Built

    @Before
    fun start() = runBlocking {
        server = ReplacementServer.start()
        ServerSettings.baseUrl = server.baseUrl
        built = TestRepositories.build(RuntimeEnvironment.getApplication())
        assertTrue(LoginUseCase(built.repository, LicenceMapper, built.session).login("ava@example.test", "yoga-rocks1") is Success)
    }

    @After
    fun stop() = server.stop()

    /** Turns the main looper (where the view models' coroutines run) until [done]. */
    private fun until(done: () -> Boolean) {
        // Polls every 5 ms while running the main looper to empty. Past 10 s, check throws
        // IllegalStateException, so a condition that never holds fails the test instead of hanging
        // it.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun myPlaylists(): CustomPlayListViewModel {
        val repository = built.repository
        return CustomPlayListViewModel(
            WatchlistUseCase(repository), VideoDataSource(repository, 7),
            PlaylistVideoLoader(repository, PlaylistMapper, SectionMapper(), VideoSupport()), VideoUseCases(repository),
            built.credentials, IterableTracker(),
        )
    }

    /**
     * Resetting to a fresh CustomPlaylistViewState first means the wait below watches this load
     * rather than the previous one's result. The loader runs in the view model's scope, on the
     * main looper that until turns.
     */
    private fun reload(vm: CustomPlayListViewModel) {
        vm.state.value = CustomPlaylistViewState()
        vm.viewModelScope.launch { PlaylistLoader(vm).run(this) }
        until { vm.state.value.state != CustomPlaylistState.INITIAL }
    }

    private fun titles(vm: CustomPlayListViewModel) = vm.viewStateFlow.value.playLists.map { it.title }

    @Test
    fun createRenameAndDeleteAPlaylist() {
        val vm = myPlaylists()
        until { vm.viewStateFlow.value.playLists.isNotEmpty() }
        // Favourites come first, then the member's playlists.
        assertEquals(listOf("Favourites", "Morning routine"), titles(vm))
        assertEquals(PlaylistType2.FAVORITE, vm.viewStateFlow.value.playLists[0].playListType)

        vm.createPlaylist("Evening stretch")
        // Create, rename and delete each report through their own flow. Waiting for it to leave
        // INITIAL covers both outcomes, and the assertion then tells success from failure.
        until { vm.createWatchlistStateFlow.value.loading != CreatePlaylistsState.INITIAL }
        assertEquals(CreatePlaylistsState.SUCCESS, vm.createWatchlistStateFlow.value.loading)
        // The created list is checked through a fresh load of the member's lists rather than
        // through the create call itself.
        reload(vm)
        assertEquals(listOf("Favourites", "Morning routine", "Evening stretch"), titles(vm))

        val created = vm.viewStateFlow.value.playLists.last()
        vm.renamePlaylist(created, "Evening yoga")
        until { vm.modifyWatchlistStateFlow.value.loading != ModifyWatchlistState.INITIAL }
        assertEquals(ModifyWatchlistState.SUCCESS, vm.modifyWatchlistStateFlow.value.loading)
        reload(vm)
        assertEquals("Evening yoga", titles(vm).last())

        vm.deletePlaylist(vm.viewStateFlow.value.playLists.last())
        until { vm.modifyPlaylistStateFlow.value.loading != ModifyWatchlistState.INITIAL }
        assertEquals(ModifyWatchlistState.SUCCESS, vm.modifyPlaylistStateFlow.value.loading)
        reload(vm)
        assertEquals(listOf("Favourites", "Morning routine"), titles(vm))
    }

    @Test
    fun theMembersPlaylistsPageByCursorFiveAtATime() {
        // Six new lists plus the member's existing one make seven, more than one page of five.
        runBlocking { for (i in 1..6) built.repository.createWatchlist("List $i", "") }
        val vm = myPlaylists()
        until { vm.viewStateFlow.value.playLists.isNotEmpty() }
        // Favourites, then the first five of seven.
        assertEquals(6, vm.viewStateFlow.value.playLists.size)
        assertTrue(vm.viewStateFlow.value.pagination.moreDataAvailable)
        // lastSeenText holds the id of the last list on the page. Mapping it back gives List 4,
        // the fifth member list after Morning routine and List 1 to List 3.
        assertEquals("List 4", vm.viewStateFlow.value.pagination.lastSeenText?.let { id -> vm.viewStateFlow.value.playLists.first { it.customPlaylistId.toString() == id }.title })

        vm.loadNextPage()
        // The second page appends List 5 and List 6 after the six items already shown and marks no
        // more data.
        until { vm.viewStateFlow.value.playLists.size > 6 }
        assertEquals(listOf("Favourites", "Morning routine", "List 1", "List 2", "List 3", "List 4", "List 5", "List 6"), titles(vm))
        assertFalse(vm.viewStateFlow.value.pagination.moreDataAvailable)
    }

    @Test
    fun aCustomPlaylistPagesByCursorAndItsClassesCanBeRemoved() {
        val repository = built.repository
        // Five classes are added to playlist 501; as the first expected page shows, 1001 and 1004
        // are already in it and come first.
        runBlocking { for (id in listOf(1002, 1003, 1005, 1006, 1007)) repository.addVideoToWatchlist(id, "501") }
        // The playlist reaches the view model the way the screen receives it: its JSON,
        // URL-encoded, under the playlist key of the SavedStateHandle.
        val json = """{"id":501,"title":"Morning routine","type":"${PlaylistType.CUSTOM_PLAYLIST.name}","hasRecords":true,"ownerId":"u1"}"""
        val engine = DownloadEngine(RuntimeEnvironment.getApplication())
        val vm = PlayListViewModel(
            PlaylistVideoLoader(repository, PlaylistMapper, SectionMapper(), VideoSupport()), zzdd(engine, built.session),
            VideoUseCases(repository), PlaylistFetcher(repository), VideoDataSource(repository, 7),
            SavedStateHandle(mapOf("playlist" to URLEncoder.encode(json, "UTF-8"))), VideoUseCases(repository),
        )
        until { vm.viewStateFlow.value.videoList.isNotEmpty() }
        // The first five of the list (1001 too, which the member has watched all of).
        assertEquals(listOf(1001L, 1004L, 1002L, 1003L, 1005L), vm.viewStateFlow.value.videoList.map { it.id })
        assertEquals("Morning routine", vm.viewStateFlow.value.title)

        // With the cursor from the first page, loadPage appends the rest of the list, here 1006
        // and 1007.
        vm.loadPage(-1, vm.viewStateFlow.value.pagination.lastSeenText)
        until { vm.viewStateFlow.value.videoList.size > 5 }
        assertEquals(listOf(1001L, 1004L, 1002L, 1003L, 1005L, 1006L, 1007L), vm.viewStateFlow.value.videoList.map { it.id })

        // The removal is described by the view model's current playlistResult, copied with
        // REMOVE_VIDEO and the class to take out. It is launched in the view model's scope, so its
        // work runs on the looper that until turns.
        val result = vm.playlistResult!!.copy(operation = Operation.REMOVE_VIDEO, videoId = "1004")
        vm.viewModelScope.launch { vm.removeVideoFromPlaylist(result) }
        until { vm.operationState.value.loading != ModifyWatchlistState.INITIAL }
        assertEquals(ModifyWatchlistState.SUCCESS, vm.operationState.value.loading)
        // The DownloadEngine was built by this test, so the test closes its store.
        engine.store.close()
    }
}
