/*
 * Fetches the subscription options once and maps each NetworkResponse outcome to an ApiResult:
 * Success with the body, or Error with a user-facing message.
 */
package app.endeavor.api

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.haroldadmin.cnradapter.NetworkResponse

class SubscriptionOptionsLoader(private val repository: EndeavorRepository) {

    suspend fun load(): ApiResult<Any> {
        val res = repository.endeavorApi.getSubscriptionOptions()

        // A server error takes its code from the error body when one is present, and an unknown
        // error turns the response code into a string.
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
