/*
 * Feeds hand-built view states to the playlist screens' controllers and checks which models they
 * emit. Each helper builds a controller with empty callbacks and calls setData. It then turns the
 * main looper so any model build posted there finishes, and returns a copy of the adapter's
 * models. The tests look only at which model types are present, or at the class counts of playlist
 * rows.
 */
package com.zenvevio.playlist

import android.os.Looper
import app.epoxy.models.EmptyDataModel
import app.epoxy.models.LoadingViewModel
import app.epoxy.models.PlaylistItemModel
import app.profile.model.PlaylistType2
import com.zenvevio.data.Pagination
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.PlaylistType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playlist.CustomPlaylistCallbacks
import playlist.CustomPlaylistViewState
import playlist.PaginationError
import playlist.PlayListPageType
import playlist.PlaylistInteractions
import playlist.PlaylistViewState

/** The rows the playlist screens' controllers build for a state: empty pages, the next-page loader, class counts. */
@RunWith(RobolectricTestRunner::class)
class PlaylistScreenRulesTest {

    private fun playlistModels(state: PlaylistViewState) = PlaylistController(object : PlaylistInteractions {}).run {
        setData(state)
        shadowOf(Looper.getMainLooper()).idle()
        adapter.copyOfModels
    }

    private fun customModels(state: CustomPlaylistViewState) = CustomPlaylistController(object : CustomPlaylistCallbacks {}).run {
        setData(state)
        shadowOf(Looper.getMainLooper()).idle()
        adapter.copyOfModels
    }

    /**
     * A pagination the tests treat as having more data and a cursor; the tests change only
     * moreDataAvailable and lastSeenText, through copy.
     */
    private val withCursor = Pagination(12, 3, 1, 1, true, null, "cursor-5")

    @Test
    fun emptyFavouritesShowTheEmptyPageOnlyOnceTheFirstPageIsIn() {
        val loaded = PlaylistViewState(playlistType = PlaylistType.FAVOURITES, playlistResult = PlaylistResult(title = "Favorites"))
        // The same state with isLoading at INITIAL_PAGE must not show the empty model, so an empty
        // list still waiting for its first page shows no empty page.
        assertTrue(playlistModels(loaded).any { it is EmptyDataModel })
        val loading = loaded.copy(isLoading = PlayListPageType.INITIAL_PAGE)
        assertFalse(playlistModels(loading).any { it is EmptyDataModel })
    }

    @Test
    fun theNextPageLoaderNeedsACursorWithMoreDataAndNoPaginationError() {
        val state = PlaylistViewState(playlistType = PlaylistType.RECOMMENDED, pagination = withCursor)
        assertTrue(playlistModels(state).any { it is LoadingViewModel })
        assertFalse(playlistModels(state.copy(pagination = withCursor.copy(moreDataAvailable = false))).any { it is LoadingViewModel })
        assertFalse(playlistModels(state.copy(error = PaginationError())).any { it is LoadingViewModel })
    }

    @Test
    fun favouritesCountTheServersTotalOtherListsTheirPictures() {
        val favourites = PlaylistResult(customPlaylistId = 1, playListType = PlaylistType2.FAVORITE, totalResults = 14, thumbnails = listOf("a"))
        val own = PlaylistResult(customPlaylistId = 2, playListType = PlaylistType2.PLAY_LIST, totalResults = 14, thumbnails = listOf("a", "b", "c"))
        val rows = customModels(CustomPlaylistViewState(playLists = listOf(favourites, own))).filterIsInstance<PlaylistItemModel>()
        // Both rows report 14 results. Favourites count the server's totalResults (14), while an
        // own list counts its thumbnails (3).
        assertEquals(listOf(14, 3), rows.map { it.numberOfClasses() })
    }

    @Test
    fun theClassListsPageOnlyByCursor() {
        val lists = listOf(PlaylistResult(customPlaylistId = 2, playListType = PlaylistType2.PLAY_LIST))
        assertTrue(customModels(CustomPlaylistViewState(playLists = lists, pagination = withCursor)).any { it is LoadingViewModel })
        // Dropping only the cursor removes the loader even though more data is still marked
        // available, so these lists page by cursor alone.
        val noCursor = withCursor.copy(lastSeenText = null)
        assertFalse(customModels(CustomPlaylistViewState(playLists = lists, pagination = noCursor)).any { it is LoadingViewModel })
    }
}
