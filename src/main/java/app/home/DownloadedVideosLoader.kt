/*
 * Fetches videos from the user repository, cast to VideoDataSource, and writes the outcome into
 * the view model's state flow. A failed load or an empty list sets the ERROR view state. Otherwise
 * only DOWNLOADED videos are kept, stored together with the saved onboarding flag.
 */
package app.home

import app.data.VideoDataSource
import app.result.Error
import app.result.Success
import com.zenvevio.data.State
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.home.HomeViewModel
import kotlinx.coroutines.flow.update

/**
 * Loads the videos and keeps only the downloaded ones for offline display.
 */
class DownloadedVideosLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        when (val result = (viewModel.userRepository as VideoDataSource).loadVideos()) {
            is Error -> viewModel.mutableState.update { viewModel.mutableState.value.copy(viewState = State.ERROR) }
            is Success -> {
                viewModel.mutableState.update {
                    if ((result.data as List<Video>).isNotEmpty()) {
                        val offlineVideos = (result.data as List<Video>).filter {
                            it.downloadState == VideoDownloadState.DOWNLOADED
                        }
                        // SUCCESS needs at least one downloaded video. Five videos with none
                        // downloaded still end in ERROR, with an empty offline list.
                        val state = when {
                            offlineVideos.isNotEmpty() -> State.SUCCESS
                            else -> State.ERROR
                        }
                        // Read from prefs on each successful non-empty load, defaulting to false
                        // when the key is absent.
                        val hasCompleteOnboarding = viewModel.authManager.prefs.getBoolean(
                            "has_onboarding_completed", false
                        )
                        viewModel.mutableState.value.copy(offlineVideoList = offlineVideos,
                            viewState = state,
                            isOnBoardingCompleted = hasCompleteOnboarding)
                    } else viewModel.mutableState.value.copy(viewState = State.ERROR)
                }
            }
        }
    }
}
