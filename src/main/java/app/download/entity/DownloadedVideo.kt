package app.download.entity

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
)
