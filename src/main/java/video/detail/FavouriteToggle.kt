/*
 * Flips the favourite flag of the shown video through the repository and mirrors the outcome in UI
 * state.
 */
package video.detail

import app.result.Error
import app.result.Success
import com.zenvevio.vdp.VideoDetailViewModel

internal suspend fun favouriteToggle(
    viewModel: VideoDetailViewModel,
    videoId: Int
) {
    viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)
    // A missing video or flag counts as not favourite, so the toggle adds it.
    val isFavourite = viewModel.uiState.value.video?.isFavourite == true
    val favouriteChange = if (!isFavourite) {
        viewModel.videoUseCase.repository.addVideoToFavourites(videoId)
    } else {
        viewModel.playlistUseCase.repository.removeVideoFromFavourites(videoId)
    }
    when(favouriteChange){
        is Success<*> -> {
            // The flag is flipped locally only after the server call succeeds; a failure clears
            // loading and sends false on the event channel.
            val updatedState = viewModel.uiState.value.video?.copy(isFavourite = !isFavourite)
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false, video = updatedState)
        }
        is Error -> {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
            viewModel.eventChannel.send(false)
        }
    }

}
