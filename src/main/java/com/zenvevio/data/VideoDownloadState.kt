/*
 * Lifecycle states of a video download, from not downloaded to error.
 */
package com.zenvevio.data

enum class VideoDownloadState {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADING_STARTED,
    DOWNLOADED,
    PAUSED,
    ERROR
}
