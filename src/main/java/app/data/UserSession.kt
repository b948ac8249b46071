package app.data

import auth.CredentialsManager
import com.zenvevio.authmanager.Credentials

/**
 * The signed-in session's token store over the credentials store: the access token the requests carry, and
 * the saving of a new set of credentials.
 */
class UserSession(val credentialsManager: CredentialsManager) {

    /** The stored access token, null when none is stored. */
    val accessToken: String?
        get() = credentialsManager.credentials?.accessToken

    fun saveCredentials(credentials: Credentials) {
        // Stored state is reset before the new values are written, so no field from an earlier
        // login survives.
        credentialsManager.clear()
        val editor = credentialsManager.prefs.edit()
        editor.putString("access_token", credentials.accessToken)
            .putString("refresh_token", credentials.refreshToken)
            .putString("email_id", credentials.emailId)
            .putBoolean("has_vip_access", CredentialsManager.hasVipAccess(credentials.accessToken))
            .apply()
    }
}
