/*
 * Loads a video detail page into UI state in two stages. The video comes from DraveLorFetchTask
 * and is stored with its props and with filters built from vdpFilters. Unless a downloaded copy
 * already has legal text, VideoDisclaimerFetchTask is then called and the video is rebuilt with
 * its props, disclaimer and shop link.
 */
package video.detail

import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.data.VideoFilter
import com.zenvevio.data.VideoLegalDescription
import com.zenvevio.data.DraveLorAndDisclaimerResult
import com.zenvevio.vdp.VideoDetailViewModel
import app.result.Error
import app.result.Success
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun VideoDetailViewModel.VideoDetailRefreshTask(
    videoId: Int?,
    vdpFilters: List<String>?
) = coroutineScope {
    // A null id sets a page error and clears event, but leaves isLoading unchanged.
    if (videoId == null) {
        uiState.value = uiState.value.copy(error = PageError("Something went wrong."), event = null)
        return@coroutineScope
    }
    uiState.value = uiState.value.copy(isLoading = true, event = null)
    // The deferred is awaited at once, so this fetch runs by itself before any later step.
    val propsAsync = async { DraveLorFetchTask(videoId) }
    val deferredResult = propsAsync.await()
    if (deferredResult is Error) {
        uiState.value = uiState.value.copy(error = PageError(deferredResult.message), isLoading = false)
    } else {
        val video = (deferredResult as Success<Video>).data
        // Each filter takes its list index as its id and true as its third argument. For example,
        // ["Yoga", "HIIT"] gives the ids "0" and "1". A null list gives no filters.
        uiState.update {
            it.copy(
                video = video,
                props = video.props,
                videoFilters = vdpFilters?.mapIndexed { index, item ->
                    VideoFilter.SelectorVideoFilter(
                        index.toString(),
                        item,
                        true
                    )
                } ?: listOf()
            )
        }
        val videoLegalDesc = video.legalDescription
        // A downloaded video that already has a legal text skips the disclaimer fetch.
        if (video.downloadState == VideoDownloadState.DOWNLOADED &&
            videoLegalDesc?.text != null && !videoLegalDesc.text.isBlank()
        ) {
            // isLoading is cleared here because the disclaimer branch below, which would otherwise
            // clear it, is skipped.
            uiState.update { it.copy(isLoading = false) }
            return@coroutineScope
        }
        // Fetch the disclaimer, props and shop link.
        val deferred = async { VideoDisclaimerFetchTask(videoId) }
        when (val result = deferred.await()) {
            is Error -> {
                uiState.value = uiState.value.copy(error = PageError(result.message), isLoading = false)
            }
            is Success -> {
                // Data of any other type falls back to empty props and disclaimer.
                val ps = result.data as? DraveLorAndDisclaimerResult
                val props = ps?.props ?: listOf()
                // A missing disclaimer becomes empty legal text, which replaces the video's
                // earlier legal description.
                val disclaimer = ps?.disclaimer ?: ""
                val propsAndDisclaimerVideo = video.copy(
                    props = props,
                    legalDescription = VideoLegalDescription(disclaimer),
                    shopLink = ps?.shopLink
                )
                // While the video is downloading, isLoading stays true and observeDownload runs in
                // viewModelScope, outside this coroutineScope.
                val shouldLoad = propsAndDisclaimerVideo.downloadState == VideoDownloadState.DOWNLOADING
                if (shouldLoad) {
                    viewModelScope.launch {
                        observeDownload(this@VideoDetailRefreshTask, propsAndDisclaimerVideo.id.toString())
                    }
                }
                uiState.value = uiState.value.copy(isLoading = shouldLoad, video = propsAndDisclaimerVideo, props = props)
            }
        }
    }
}
