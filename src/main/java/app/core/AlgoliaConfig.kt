/*
 * Holds the Algolia API key and app ID, both defaulting to ServerSettings values.
 */
package app.core

data class AlgoliaConfig(
    val apiKey: String = ServerSettings.algoliaApiKey,
    val appId: String = ServerSettings.algoliaAppId,
)
