/*
 * Renames a custom playlist by sending an EDIT ModifyWatchlist that carries the new name with the
 * playlist's id and owner. It reports the outcome as SUCCESS or ERROR in editWatchlistState, with
 * the same shape as the delete action.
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

/** Profile VM: editWatchlist(playlist, name). */
internal suspend fun profileEditWatchlistAction(vm: ProfileViewModel, p: PlaylistResult, name: String) {
    val result = vm.videoUseCases.modifyWatchlist(
        ModifyWatchlist(
            customPlaylistId = p.customPlaylistId,
            ownerExternalId = p.ownerExternalId,
            playlistName = name,
            operation = Operation.EDIT,
        )
    )
    when (result) {
        is Success<*> -> vm.editWatchlistState.update {
            it.copy(
                state = ModifyWatchlistState.SUCCESS,
            )
        }
        is Error -> {
            // Loading is reset only here; a successful edit leaves the flag as it was set before
            // the call.
            vm.loading.value = false
            vm.editWatchlistState.update {
                it.copy(
                    state = ModifyWatchlistState.ERROR,
                )
            }
        }
    }
}
