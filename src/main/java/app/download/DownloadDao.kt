package app.download

import app.download.entity.DownloadedVideo

/** Read access to the download store's records. */
interface DownloadDao {
    fun getAllDownloads(): List<DownloadedVideo>
}
