package app.data

import app.endeavor.api.UserLicenceLoader
import app.endeavor.api.EndeavorRepository
import app.mapper.LicenceMapper
import app.result.ApiResult
import app.result.Success
import com.zenvevio.authmanager.Credentials
import com.zenvevio.data.UserLicenceResult
import com.zenvevio.endeavor.data.response.AuthTokenResponse

/**
 * Delegate repository data access for login: stores the credentials and adds the licence state.
 */
class LoginUseCase(
    val repository: EndeavorRepository,
    private val licenceMapper: LicenceMapper,
    private val sessionStore: UserSession,
) {

    suspend fun login(userName: String, password: String): ApiResult<AuthTokenResponse> {
        val response = repository.login(userName, password)
        return when (response) {
            is Success -> {
                val authResponse = response.data as AuthTokenResponse
                val credentials = Credentials(authResponse.authorisationToken, authResponse.refreshToken, userName)
                // Credentials are saved before the licence lookup, so they stay stored even if
                // that lookup fails.
                sessionStore.saveCredentials(credentials)

                val licRawResult = UserLicenceLoader(repository).load()
                val licResult = licenceMapper.mapLicences(licRawResult)
                // If licence mapping does not succeed, the original token response is returned,
                // and its hasActiveLicence is not updated.
                if (licResult is Success) {
                    val apiResult = licResult.data as UserLicenceResult
                    val updatedAuthResponse = authResponse.copy(hasActiveLicense = apiResult.hasActiveLicence)
                    return Success(updatedAuthResponse)
                }

                response
            }

            else -> { response }
        }
    }

    /**
     * Changes the signed-in member's password to [newPassword] (PUT user/update-password). The API takes the
     * new secret alone, so [currentPassword] is not sent; [confirmed] says the member typed the new password
     * twice alike. A failure carries the repository's message.
     */
    suspend fun submitPassword(currentPassword: String, newPassword: String, confirmed: Boolean): Result<Any?> =
        when (val response = repository.updatePassword(newPassword)) {
            is Success -> Result.success(response.data)
            is app.result.Error -> Result.failure(PasswordChangeFailed(response.message, response.code, response.throwable))
        }

    /** A password change the server refused or could not be asked for; [code] is the API's error code. */
    class PasswordChangeFailed(message: String, val code: String?, cause: Throwable) : Exception(message, cause)
}
