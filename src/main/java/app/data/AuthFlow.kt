/*
 * Wraps repository auth calls and, on success, stores the returned authorisation and refresh
 * tokens through the UserSession, so later requests use the new credentials. Failures pass through
 * unchanged and store nothing.
 */
package app.data

import auth.CredentialsManager
import app.endeavor.api.EndeavorRepository
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.authmanager.Credentials
import com.zenvevio.endeavor.data.request.RegistrationRequest
import com.zenvevio.endeavor.data.response.AuthTokenResponse

class AuthFlow(
    private val repository: EndeavorRepository,
    private val authManager: UserSession,
) {

    /**
     * Returns the repository result unchanged; only a Success also saves the tokens, together with
     * the email from the request.
     */
    suspend fun register(request: RegistrationRequest): ApiResult<AuthTokenResponse> =
        repository.register(request).also { result ->
            if (result is Success) {
                val data = result.data
                authManager.saveCredentials(
                    Credentials(
                        data.authorisationToken,
                        data.refreshToken,
                        request.email
                    )
                )
            }
        }

    suspend fun refreshSession(): ApiResult<AuthTokenResponse> {
        // Without a logged-in session no request is made and an Error is returned at once; with
        // one, the guest-login tokens replace the saved credentials, and no email is stored with
        // them.
        if (!(authManager.credentialsManager as CredentialsManager).isLoggedIn())
            return Error("", null, Throwable("Something went wrong"))

        return repository.loginAsGuest().also { result ->
            if (result is Success) {
                val data = result.data
                authManager.saveCredentials(
                    Credentials(data.authorisationToken, data.refreshToken)
                )
            }
        }
    }
}
