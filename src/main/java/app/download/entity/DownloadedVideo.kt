package app.download.entity

import com.zenvevio.data.VideoDownloadState

/**
 * A video kept for offline viewing, as the download store records it: [extra] holds the video's JSON as it
 * was when the download started, [localPath] where its media lies, [subtitleMap] the subtitle files by
 * language.
 */
data class DownloadedVideo(
    val id: String,
    val title: String = "",
    val extra: String? = null,
    val localPath: String? = null,
    val publishedAt: String? = null,
    val durationSeconds: Int? = null,
    val watchProgress: Int = 0,
    val subtitleMap: Map<String, String?>? = null,
    /** Where the download stands, and how far it has come (percent). */
    val downloadState: VideoDownloadState = VideoDownloadState.DOWNLOADED,
    val progress: Int = 100,
)
