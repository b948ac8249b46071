/*
 * Removes the download for one video id through the content repository, then drops the matching
 * entry from the offline list held in state. On an Error result it only sends Unit to the refresh
 * events.
 */
package app.home

import app.result.Error
import app.result.Success
import com.zenvevio.data.State
import com.zenvevio.home.HomeViewModel
import kotlinx.coroutines.flow.update

class VideoByIdLoader(private val viewModel: HomeViewModel, private val videoId: Int) {
    suspend fun load() {
        viewModel.mutableState.update { viewModel.mutableState.value.copy(isLoading = true) }
        val resource = viewModel.contentRepository.removeDownload(videoId)
        when (resource) {
            is Error -> viewModel.mutableRefreshEvents.send(Unit)
            is Success<*> -> {
                val list = viewModel.mutableState.value.offlineVideoList.toMutableList()
                viewModel.mutableState.update {
                    // Matching uses VideoIdPredicate. Removing the last remaining entry switches
                    // the view state to ERROR.
                    list.removeIf(VideoIdPredicate(videoId))
                    viewModel.mutableState.value.copy(isLoading = false,
                        offlineVideoList = list.toList(),
                        viewState = when {
                            list.isNotEmpty() -> State.SUCCESS
                            else -> State.ERROR
                        })
                }
            }
        }
    }
}
