package app.json2

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's R8-merged holder class: the base of the page errors that screens keep in their state (the video
 * page's PageError, PlaybackError, UserPlaylistsError, VideoDownloadError, PlaybackErrorMessage), the
 * analytics events logged outside a screen (e.g. the weekly schedule's level), which go to [analytics] once
 * the application has set it, and the name formatting the sign-in analytics use.
 */
open class AnalyticsLogger {
    companion object {
        @JvmStatic
        var analytics: FirebaseAnalytics? = null

        @JvmStatic
        fun logEvent(name: String) {
            analytics?.logEvent(name, null)
        }

        /**
         * A name as people write it, from the local part of an email: the parts between dots, dashes and
         * underscores, each capitalised, joined by spaces ("ava.member" gives "Ava Member"). Null stays null.
         */
        @JvmStatic
        fun formatName(name: String?): String? = name
            ?.split('.', '_', '-')
            ?.filter { it.isNotBlank() }
            ?.joinToString(" ") { part -> part.replaceFirstChar { it.uppercaseChar() } }
    }
}
