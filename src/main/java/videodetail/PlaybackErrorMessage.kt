package videodetail

import app.json2.AnalyticsLogger

/** A playback failure shown with the given text. */
data class PlaybackErrorMessage(val message: String) : AnalyticsLogger()
