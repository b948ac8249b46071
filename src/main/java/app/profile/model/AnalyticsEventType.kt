package app.profile.model

/** The kinds of analytics events the app logs, with their event names. */
enum class AnalyticsEventType(val eventName: String) {
    LOGIN("login"),
    SIGNUP("sign_up")
}
