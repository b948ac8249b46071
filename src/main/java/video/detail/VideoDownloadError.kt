/*
 * Error value holding a message from a video download failure.
 */
package video.detail

import app.json2.AnalyticsLogger

data class VideoDownloadError(val message: String) : AnalyticsLogger()
