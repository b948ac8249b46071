// Replacement for the offline download SDK's progress event (no registry serves the SDK; see
// com.telrorix.shield.downloads.DownloadEngine): what app.hilt.fragment.FilteringCollector reads of it.
package app.download

/**
 * One progress report of a download: the video's asset id, the part downloaded (0.0 to 1.0) and the state the
 * SDK gives it (NOT_DOWNLOADED, DOWNLOADING, DOWNLOADED, PAUSED or ERROR).
 */
data class DownloadProgress(val assetId: String, val fractionComplete: Double, val state: String)
