package com.zenvevio.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.download.DownloadProvider
import com.zenvevio.R
import com.zenvevio.data.Video
import com.zenvevio.data.VideoDownloadInfo
import com.zenvevio.data.VideoDownloadState
import com.zenvevio.endeavor.data.response.mapToVideo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.transformWhile
import state.UiState

/**
 * The download monitor MainActivity enqueues (unique work "DownloadStateMonitor") when the app goes to the
 * background: it starts again the downloads the store holds as unfinished, then follows them until each one
 * ends, telling the member when a class has downloaded or failed.
 */
class DownloadObserverWorker(
    appContext: Context,
    params: WorkerParameters,
    private val downloadProvider: DownloadProvider,
) : CoroutineWorker(appContext, params) {

    val downloadedStatus: String get() = applicationContext.getString(R.string.download_observer_downloaded)

    val failedStatus: String get() = applicationContext.getString(R.string.download_observer_failed)

    override suspend fun doWork(): Result {
        val pending = HashSet<String>()
        var videos: List<Video> = emptyList()
        // Subscribed before the downloads are looked at, so no change between the two is missed.
        callbackFlow {
            val disposable = downloadProvider.downloadEvents.subscribe({ trySend(it) }, { close(it) })
            val unfinished = downloadProvider.downloadDao.getAllDownloads().mapNotNull { it.mapToVideo() }
                .filter { it.downloadState == VideoDownloadState.DOWNLOADING || it.downloadState == VideoDownloadState.PAUSED }
            videos = unfinished
            unfinished.forEach { pending.add(it.id.toString()) }
            // Resumed once the pending set is filled, so a resumed download's first event finds its video.
            downloadProvider.resumeDownloads()
            if (pending.isEmpty()) close()
            awaitClose { disposable.dispose() }
        // Each event is handled (below) before the check, so the work ends with the last download's end.
        }.transformWhile { item -> emit(item); pending.isNotEmpty() }.collect { item: VideoDownloadInfo ->
            videos.forEach { video ->
                if (video.id.toString() == item.videoId) {
                    when (item.downloadState) {
                        VideoDownloadState.DOWNLOADED -> UiState.notifyDownloadStatus(applicationContext, video, downloadedStatus)
                        VideoDownloadState.ERROR -> UiState.notifyDownloadStatus(applicationContext, video, failedStatus)
                        else -> Unit
                    }
                }
            }
            if (item.downloadState != VideoDownloadState.DOWNLOADING) pending.remove(item.videoId)
        }
        return Result.success()
    }
}
