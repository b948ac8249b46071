/*
 * Fetches detail data by passing uid as the videoId variable of
 * GetVideoDetailWithPropsAndDisclaimerQuery and wraps the outcome: Success holds the returned
 * data, Error holds a display message plus the exception behind it.
 */
package app.network.remote

import api.model.GetVideoDetailWithPropsAndDisclaimerQuery
import app.listeners.ApiServices
import app.result.ApiResult
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.apollographql.apollo3.api.Operation.Data

suspend fun fetchSection(services: ApiServices, uid: String): ApiResult<Data> {
    return try {
        // execute() suspends the calling coroutine; Apollo network and HTTP failures surface as
        // ApolloException subtypes and are handled by the catch below.
        val response = services.session.query(GetVideoDetailWithPropsAndDisclaimerQuery(videoId = uid)).execute()
        response.data?.let { ApiResult.Success(it) } ?: ApiResult.Error("Something went wrong. Please try again", exception = ApolloException(response.errors?.firstOrNull()?.message ?: "No data"))
    } catch (ex: ApolloException) {
        // Network and HTTP exceptions are matched first; any other ApolloException subtype falls
        // to the final branch and is reported as Unknown network error.
        when (ex) {
            is ApolloNetworkException -> {
                when {
                    ex.cause is SocketTimeoutException -> ApiResult.Error("Network timeout", exception = ex.fillInStackTrace())
                    ex.cause is UnknownHostException -> ApiResult.Error("Couldn't connect to server. Please check your network connection and try again", exception = ex.fillInStackTrace())
                    else -> ApiResult.Error("Couldn't connect to server. Please check your network connection and try again", exception = ex.fillInStackTrace())
                }
            }
            is ApolloHttpException -> when {
                else -> ApiResult.Error("Something went wrong. Please try again", exception = ex.fillInStackTrace())
            }
            else -> ApiResult.Error("Unknown network error", exception = ex.fillInStackTrace())
        }
    }
}
