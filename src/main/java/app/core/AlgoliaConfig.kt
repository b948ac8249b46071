package app.core

/**
 * Both defaults apply whenever a caller leaves the argument out.
 */
data class AlgoliaConfig(
    val apiKey: String = "YOUR_ALGOLIA_API_KEY",
    val appId: String = "YOUR_ALGOLIA_APP_ID",
)
