/*
 * Holds the Endeavor API key, realm and app name, defaulting to ServerSettings values.
 */
package app.core

data class EndeavorConfig(
    val apiKey: String = ServerSettings.endeavorApiKey,
    val realm: String = ServerSettings.endeavorRealm,
    val appName: String = ServerSettings.endeavorAppName,
)
