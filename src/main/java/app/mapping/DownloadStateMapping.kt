package app.mapping

import com.zenvevio.data.VideoDownloadState

/** The download SDK's state of a download as the app's [VideoDownloadState]; a state it does not know is NOT_DOWNLOADED. */
fun toVideoDownloadState(state: String?): VideoDownloadState =
    VideoDownloadState.values().firstOrNull { it.name == state } ?: VideoDownloadState.NOT_DOWNLOADED
