package app.json2

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's R8-merged holder class: the base of the page errors that screens keep in their state (the video
 * page's PageError, PlaybackError, UserPlaylistsError, VideoDownloadError, PlaybackErrorMessage), and the
 * analytics events logged outside a screen (e.g. the weekly schedule's level), which go to [analytics] once
 * the application has set it.
 */
open class AnalyticsLogger {
    companion object {
        @JvmStatic
        var analytics: FirebaseAnalytics? = null

        @JvmStatic
        fun logEvent(name: String) {
            analytics?.logEvent(name, null)
        }
    }
}
