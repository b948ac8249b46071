package app.core

/**
 * Each field takes its default unless the caller supplies one.
 */
data class EndeavorConfig(
    val apiKey: String = "YOUR_ENDEAVOR_API_KEY",
    val realm: String = "YOUR_ENDEAVOR_REALM",
    val appName: String = "dice",
)
