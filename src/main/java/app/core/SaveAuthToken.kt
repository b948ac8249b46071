/*
 * Exchanges the given refresh token through the Endeavor client and, on success, stores the new
 * access token and its VIP flag in preferences. Unlike RefreshAccessToken, it checks no expiry,
 * calls no callback and ignores failed responses.
 */
package app.core

import androidx.core.content.edit
import auth.CredentialsManager
import app.result.Success
import app.session.ClientConfig

class SaveAuthToken(
    private val session: ClientConfig,
    private val refreshToken: String,
) {

    suspend operator fun invoke() {
        when (val response = session.endeavorProvider.get().refreshAuth(refreshToken)) {
            is Success -> session.adapter.credentialsManager.prefs.edit {
                response.data.authorisationToken.let {
                    putString("access_token", it)
                    putBoolean("has_vip_access", CredentialsManager.hasVipAccess(it))
                }
            }
            else -> Unit
        }
    }
}
