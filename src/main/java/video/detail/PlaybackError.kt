/*
 * Playback error with a default message, stream-conflict flag and optional code.
 */
package video.detail

import app.json2.AnalyticsLogger

data class PlaybackError(
  val message: String = "Something went wrong",
  val isStreamConflict: Boolean = false,
  val code: String? = null
) : AnalyticsLogger()
