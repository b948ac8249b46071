package app.profile.model

/** The analytics events the app logs, by their event name. */
enum class AnalyticsEventType(val eventName: String) {
    SCREEN_VIEW("screen_view"),
    SIGNUP("sign_up"),
}
