package app.hilt.fragment

import com.zenvevio.data.VideoDownloadInfo
import com.zenvevio.playlist.PlayListViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects download states for a screen; [kind] 12: the playlist screen, whose rows take the state each
 * download has now.
 */
class ModelFlowCollector(private val kind: Int, private val target: Any) : FlowCollector<List<VideoDownloadInfo>> {
    override suspend fun emit(value: List<VideoDownloadInfo>) {
        when (kind) {
            else -> {
                val viewModel = target as PlayListViewModel
                val states = value.associateBy { it.videoId }
                viewModel.updateState { state ->
                    state.copy(videoList = state.videoList.map { video ->
                        states[video.id.toString()]?.let { video.copy(downloadState = it.downloadState) } ?: video
                    })
                }
            }
        }
    }
}
