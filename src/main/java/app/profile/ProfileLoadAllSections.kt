/*
 * Loads the profile library sections concurrently, waits for all of them, and folds the results
 * into viewState. Each result is matched to its section by its position in the awaited list, not
 * by launch order, so that list and the index branches below must change together. Error results
 * write an error state as they arrive. The last index builds and publishes the combined state,
 * tracks two page-load events and applies any pending playlist name.
 */
package app.profile

import app.profile.model.PlaylistType2 as PlaylistType
import app.result.Error
import app.result.Success
import com.zenvevio.data.PlaylistResult
import com.zenvevio.data.ProfileAchievementsResult
import com.zenvevio.data.UserProfile
import com.zenvevio.data.Video
import com.zenvevio.data.WatchHistoryResults
import com.zenvevio.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONObject

/** Profile: await sections + fill bulk analytics when all loaded. */
suspend fun profileLoadAllSections(scope: CoroutineScope, viewModel: ProfileViewModel) {
    val a = scope.async { ProfileSyncToggle(viewModel).loadProfile() }
    val b = scope.async { profileFeedFetch(viewModel) }
    val c = scope.async { ProfileRecommendedPlaylistLoader(viewModel).load() }
    val d = scope.async { ProfileDownloadsPlaylistLoader(viewModel).load() }
    val e = scope.async { ProfileFavouritesPlaylistLoader(viewModel).load() }
    val f = scope.async { profileWatchlistFetch(viewModel) }
    val g = scope.async { ProfileSentryWaiter(viewModel).await() }
    // awaitAll returns values in this list's order (a, e, b, c, d, g, f), which fixes indices 0 to
    // 6 below; it throws if any job fails with an exception.
    val results = listOf(a, e, b, c, d, g, f).awaitAll()
    var profile: UserProfile? = null
    val watch = ArrayList<Video>()
    var achievements: ProfileAchievementsResult? = null
    val dl = ArrayList<PlaylistResult>()
    var watched: PlaylistResult? = null
    var rec: PlaylistResult? = null
    var dlRes: PlaylistResult? = null
    var i = 0
    for (it in results) {
        val idx = i
        i++
        if (it is Success<*>) {
            val data = it.data
            when (idx) {
                0 -> profile = data as? com.zenvevio.data.UserProfile
                1 -> {
                    // The favourites entry goes first in dl with FAVORITE type and thumbnails
                    // taken from its videos; if favourites is missing, an empty FAVORITE
                    // placeholder holds that first slot.
                    val fav = data as? PlaylistResult
                    viewModel.favouritesPlaylist = fav
                    fav?.let {
                        dl.add(
                            it.copy(
                                title = it.title,
                                playListType = PlaylistType.FAVORITE,
                                thumbnails = (viewModel.favouritesPlaylist?.videos ?: emptyList())
                                    .map { v -> v.thumbnail },
                            )
                        )
                    }
                    if (dl.isEmpty()) {
                        dl.add(PlaylistResult(playListType = PlaylistType.FAVORITE))
                    }
                }
                2 -> {
                    // Hard cast: the feed job's success data must be WatchHistoryResults, or this
                    // throws.
                    val resp = data as WatchHistoryResults
                    watch.addAll(resp.videos)
                }
                3 -> rec = data as? PlaylistResult
                4 -> dlRes = data as? PlaylistResult
                // Index 5 holds the result of the g job; any type other than
                // ProfileAchievementsResult leaves achievements null.
                5 -> achievements = data as? ProfileAchievementsResult
                6 -> {
                    // At most five watchlists follow the favourites entry, and ADD_PLAYLIST is
                    // appended while dl holds fewer than five. For example, favourites plus three
                    // watchlists gives 4 entries, so the add tile makes 5; favourites plus five
                    // watchlists gives 6 entries and no tile.
                    val list = (data as? List<*>)?.filterIsInstance<PlaylistResult>().orEmpty()
                    dl.addAll(list.take(5))
                    if (dl.size < 5) {
                        dl.add(PlaylistResult(playListType = PlaylistType.ADD_PLAYLIST))
                    }
                }
            }
        } else if (it is Error) {
            // Later entries keep being processed after an error, and the final-index block still
            // runs.
            val current = viewModel.viewState.value
            val errState = current.copy(
                error = it.message,
                hasPlayList = PlayListFlag.NOT_AVAILABLE,
                hasAchievements = AchievementsFlag.NOT_AVAILABLE,
            )
            viewModel.viewState.value = errState
            viewModel.loading.value = false
        }
        // When the last section is processed, publish the combined state and log the page loads.
        if (idx == results.lastIndex) {
            // hasPlayList becomes AVAILABLE if any videos exist across watch history, downloads,
            // recommended and the first dl entry.
            val allVideos = ArrayList<Video>()
            allVideos.addAll(watch)
            allVideos.addAll(dlRes?.videos ?: emptyList<Video>())
            allVideos.addAll(rec?.videos ?: emptyList<Video>())
            allVideos.addAll(dl.firstOrNull()?.videos ?: emptyList<Video>())

            val current = viewModel.viewState.value
            // Achievements are available when the stored has_active_licence flag is set or
            // isExpired() returns true.
            val flag = if (viewModel.credentialsManager.prefs.getBoolean("has_active_licence", false) ||
                viewModel.credentialsManager.isExpired()) {
                AchievementsFlag.AVAILABLE
            } else AchievementsFlag.NOT_AVAILABLE
            // error is set to null here, so this replaces any error state written by earlier
            // entries.
            val success = current.copy(
                error = null,
                userProfile = profile,
                playListRecommended = rec,
                watchHistoryList = watch,
                hasAchievements = flag,
                hasPlayList = if (allVideos.isEmpty()) PlayListFlag.NOT_AVAILABLE else PlayListFlag.AVAILABLE,
                profileAchievementsResult = achievements,
                customPlaylistList = dl,
                playListFav = viewModel.favouritesPlaylist,
                playListDownload = dlRes,
            )
            viewModel.viewState.value = success
            viewModel.loading.value = false

            var props = JSONObject()
            props.put("user_id", viewModel.credentialsManager.userId)
            props.put("email", viewModel.credentialsManager.credentials?.emailId)
            props.put("platform", "Android")
            viewModel.iterableApi.track("library_page_load", props)

            props = JSONObject()
            props.put("user_id", viewModel.credentialsManager.userId)
            props.put("email", viewModel.credentialsManager.credentials?.emailId)
            props.put("platform", "Android")
            viewModel.iterableApi.track("achievements_page_load", props)

            // A pending playlist name is applied only after the combined state is published, and
            // only if it is not blank.
            viewModel.pendingPlaylistName?.let { pending ->
                if (!pending.isBlank()) {
                    viewModel.applyPendingPlaylist(pending)
                }
            }
        }
    }
}
