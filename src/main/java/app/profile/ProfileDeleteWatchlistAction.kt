/*
 * Deletes a custom playlist by sending a DELETE ModifyWatchlist built from the playlist's id and
 * owner. It then records SUCCESS or ERROR in deleteWatchlistState through update, which leaves the
 * rest of that state unchanged.
 */
package app.profile

import app.result.Error
import app.result.Success
import com.zenvevio.data.ModifyWatchlist
import com.zenvevio.data.ModifyWatchlistState
import com.zenvevio.data.Operation
import com.zenvevio.data.PlaylistResult
import com.zenvevio.profile.ProfileViewModel
import kotlinx.coroutines.flow.update

/** Profile VM: deleteWatchlist(playlist). */
internal suspend fun profileDeleteWatchlistAction(vm: ProfileViewModel, p: PlaylistResult) {
    val result = vm.videoUseCases.modifyWatchlist(
        ModifyWatchlist(
            customPlaylistId = p.customPlaylistId,
            ownerExternalId = p.ownerExternalId,
            operation = Operation.DELETE,
        )
    )
    when (result) {
        is Success<*> -> vm.deleteWatchlistState.update {
            it.copy(
                state = ModifyWatchlistState.SUCCESS,
            )
        }
        is Error -> {
            // Only the error branch clears loading; on success the flag keeps whatever value it
            // had before the call.
            vm.loading.value = false
            vm.deleteWatchlistState.update {
                it.copy(
                    state = ModifyWatchlistState.ERROR,
                )
            }
        }
    }
}
