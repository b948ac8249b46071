package app.network.remote

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.middleware.response.MiddlewareErrorResponse

/**
 * A middleware answer as a result, with the texts the middleware calls use: a server error prefers the
 * message of its body.
 */
internal fun <T : Any> NetworkResponse<T, MiddlewareErrorResponse>.toApiResult(): ApiResult<T> = when (this) {
    is NetworkResponse.Success -> Success(body)
    is NetworkResponse.ServerError -> Error(body?.message ?: "Something went wrong. Please try again", null, error)
    is NetworkResponse.NetworkError ->
        Error("Couldn't connect to server. Please check your network connection and try again", null, error)
    is NetworkResponse.UnknownError -> Error("Something went wrong. Please try again", null, error)
}
