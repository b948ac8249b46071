package app.core

import androidx.core.content.edit
import app.auth.CredentialsManager
import app.endeavor.api.EndeavorRepository
import app.inject.InstanceProvider
import app.logging.ErrorReporter
import app.result.Success
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import io.sentry.zzdd
import org.json.JSONException

class RefreshAccessToken(
    private val authStore: zzdd,
    private val onResult: suspend () -> Unit,
) {
    suspend operator fun invoke() {
        val credentialsManager = authStore.zzb_2 as CredentialsManager
        // No refresh when the manager says so or the stored token is still valid
        val refreshNotNeeded = runCatching {
            credentialsManager.isRefreshNotNeeded() || !JWT(
                credentialsManager.prefs.getString("access_token", "") ?: ""
            ).zzb()
        }.getOrElse {
            when (it) {
                is JSONException, is DecodeException -> {
                    ErrorReporter.report()
                    return@getOrElse false
                }
                else -> throw it
            }
        }
        // onResult runs when no refresh is needed or after a successful refresh, never after a
        // failed one.
        if (refreshNotNeeded) return onResult()

        val apiClient = (authStore.zzc_2 as InstanceProvider<*>).get() as EndeavorRepository
        // A missing credential or refresh token is sent as an empty string.
        val refreshToken = credentialsManager.getCredentials()?.refreshToken.orEmpty()
        when (val response = apiClient.refreshAuth(refreshToken)) {
            is Success -> {
                // The token and its VIP flag are written in one edit, so they are applied
                // together.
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
