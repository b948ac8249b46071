package app.json2

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics events logged outside a screen (e.g. the weekly schedule's level). They go to
 * [analytics] once the application has set it.
 */
object AnalyticsLogger {
    @JvmStatic
    var analytics: FirebaseAnalytics? = null

    @JvmStatic
    fun logEvent(name: String) {
        analytics?.logEvent(name, null)
    }
}
