/*
 * Holds the server's app-status flags and decides whether the running app version must be updated,
 * either because it is listed as bad or because it falls below the minimum version.
 */
package com.zenvevio.ams.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.github.g00fy2.versioncompare.Version

@JsonClass(generateAdapter = true)
data class AppStatus(
    @Json(name = "apiInactive")
    val isKillSwitchOn: Boolean = false,
    @Json(name = "apiInactiveUserMessage")
    val killSwitchMessage: String = "The App is currently unavailable check back in a little while",
    val forceUpdateUserMessage: String = "Please head to your app store to update to the latest version of this app.",
    val minVersion: String? = null,
    val badVersions: List<String> = emptyList(),
    val retryInterval: Int? = null
) {
    fun isForceUpdateRequired(currentAppVersion: String): Boolean {
        // An exact string match decides before any version comparison runs.
        if (badVersions.contains(currentAppVersion)) {
            return true
        }

        // Without a minVersion the answer is false.
        return minVersion?.let { min ->
            Version(currentAppVersion).compareTo(Version(min)) < 0
        } ?: false
    }
}
