/*
 * Creates a watchlist through the repository and writes the outcome into createWatchlistState,
 * clearing isCreating either way. On success it also sends a playlist-creation analytics event; on
 * error it stores the message.
 */
package playlist

import app.profile.model.AnalyticsEventType
import app.result.Error
import app.result.Success
import com.zenvevio.data.CreatePlaylistsState
import com.zenvevio.endeavor.data.response.CreateWatchlistResponse
import com.zenvevio.playlist.CustomPlayListViewModel
import org.json.JSONObject

/**
 * A null name is sent as an empty string through orEmpty.
 */
internal suspend fun CustomPlayListViewModel.createWatchlistCoroutine(name: String?) {
    when (
        val result = videoDataSource.repository.createWatchlist(
            name.orEmpty(), ""
        )
    ) {
        is Success -> {
            createWatchlistState.value = createWatchlistState.value.copy(
                loading = CreatePlaylistsState.SUCCESS,
                watchListId = (result.data as CreateWatchlistResponse).id
            )
            // isCreating is reset on both branches, so the in-progress flag ends however the
            // request turns out.
            isCreating.value = false
            val eventType = AnalyticsEventType.SIGNUP
            analytics.trackEvent(
                "user_create_playlist",
                JSONObject().apply {
                    // The email is null when getCredentials returns null.
                    put("email", credentialsManager.getCredentials()?.emailId)
                    put("user_id", credentialsManager.getUserId())
                    put("platform", "Android")
                })
        }
        is Error -> {
            createWatchlistState.value = createWatchlistState.value.copy(
                error = result.message, loading = CreatePlaylistsState.ERROR
            )
            isCreating.value = false
        }
    }
}
