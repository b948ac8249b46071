/*
 * Refreshes the stored access token when needed, then runs the onResult callback. It first uses
 * the credentials manager and the stored token's expiry to decide whether the refresh can be
 * skipped. Otherwise it sends the stored refresh token to the Endeavor client. On success it
 * writes the new token and a VIP flag to preferences before calling onResult.
 */
package app.core

import androidx.core.content.edit
import auth.CredentialsManager
import app.endeavor.api.EndeavorRepository
import app.logging.ErrorReporter
import app.result.Success
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import app.session.ClientConfig
import org.json.JSONException

class RefreshAccessToken(
    private val authStore: ClientConfig,
    private val onResult: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        val credentialsManager = authStore.adapter.credentialsManager
        // No refresh when the manager says so or the stored token is still valid
        val refreshNotNeeded = runCatching {
            credentialsManager.isRefreshNotNeeded() || !JWT(
                credentialsManager.prefs.getString("access_token", "") ?: ""
            ).isExpired(0)
        }.getOrElse {
            // A stored token that fails JSON parsing or decoding is reported and treated as
            // needing a refresh, while any other exception propagates.
            when (it) {
                is JSONException, is DecodeException -> {
                    ErrorReporter.report(it)
                    return@getOrElse false
                }
                else -> throw it
            }
        }
        if (refreshNotNeeded) return onResult()

        val apiClient = authStore.endeavorProvider.get()
        val refreshToken = credentialsManager.getCredentials()?.refreshToken.orEmpty()
        // On a response other than Success nothing is stored and onResult is not called.
        when (val response = apiClient.refreshAuth(refreshToken)) {
            is Success -> {
                credentialsManager.prefs.edit {
                    response.data.authorisationToken.let {
                        putString("access_token", it)
                        putBoolean("has_vip_access", CredentialsManager.hasVipAccess(it))
                    }
                }
                onResult()
            }
            else -> Unit
        }
    }
}
