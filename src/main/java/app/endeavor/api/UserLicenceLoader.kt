/*
 * Fetches the user's licence and converts the NetworkResponse into an ApiResult, mapping errors
 * the same way as the other loaders.
 */
package app.endeavor.api

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.haroldadmin.cnradapter.NetworkResponse

class UserLicenceLoader(private val repository: EndeavorRepository) {

    suspend fun load(): ApiResult<Any> {
        val res = repository.endeavorApi.getUserLicence()

        // A network error passes only the message and the throwable, so it carries no code.
        return when (res) {
            is NetworkResponse.Success -> {
                Success(res.body)
            }
            is NetworkResponse.ServerError -> {
                Error("Something went wrong. Please try again", res.body?.code, res.error)
            }
            is NetworkResponse.NetworkError -> {
                Error(
                    "Couldn't connect to server. Please check your network connection and try again",
                    throwable = res.error
                )
            }
            is NetworkResponse.UnknownError -> {
                Error("Something went wrong. Please try again", res.code.toString(), res.error)
            }
        }
    }
}
