/*
 * Creates a watchlist with the given name and an empty second argument through the repository,
 * then writes the outcome into createWatchlistState and clears the loading flag on both branches.
 * On success it also tracks a user_create_playlist event carrying email, user id and platform.
 */
package app.profile

import app.result.Error
import app.result.Success
import com.zenvevio.data.CreatePlaylistsState
import com.zenvevio.endeavor.data.response.CreateWatchlistResponse
import com.zenvevio.profile.ProfileViewModel
import org.json.JSONObject

/** Profile VM: create playlist success flow. */
internal suspend fun profileCreatePlaylistAction(vm: ProfileViewModel, name: String) {
    val result = vm.videoDataSource.repository.createWatchlist(name, "")
    when (result) {
        is Success<*> -> {
            // Unchecked cast: the success data must be a CreateWatchlistResponse, or this throws
            // ClassCastException.
            val res = result.data as CreateWatchlistResponse
            vm.createWatchlistState.value =
                vm.createWatchlistState.value.copy(watchlistId = res.id, state = CreatePlaylistsState.SUCCESS)
            vm.loading.value = false
            val props = JSONObject()
            props.put("email", vm.credentialsManager.credentials()?.emailId)
            props.put("user_id", vm.credentialsManager.userId())
            props.put("platform", "Android")
            vm.iterableApi.track("user_create_playlist", props)
        }
        is Error -> {
            vm.createWatchlistState.value =
                vm.createWatchlistState.value.copy(error = result.message, state = CreatePlaylistsState.ERROR)
            vm.loading.value = false
        }
    }
}
