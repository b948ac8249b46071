package app.network.remote

import api.model.GetAllCreatorsQuery
import app.listeners.ApiServices
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import io.sentry.zzdh
import session.Session
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Runs GetAllCreatorsQuery once per invoke and turns Apollo failures into Error results that carry
 * user-facing messages.
 */
internal class DefaultFetchCall(private val client: ApiServices) {
    suspend operator fun invoke(): ApiResult {
        return try {
            // The cast throws ClassCastException when client.session is not a Session, and the
            // catch below handles only ApolloException, so that exception reaches the caller.
            val response = zzdh(client.session as Session, GetAllCreatorsQuery()).zzn()
            // A response without data fails here instead of producing an error result
            val result: ApiResult? = response.marker?.let { Success(it) }
            // The NullPointerException thrown on missing data is not an ApolloException, so it
            // propagates and is never mapped.
            result!!
        } catch (e: ApolloException) {
            when (e) {
                is ApolloNetworkException -> when (e.cause) {
                    is SocketTimeoutException -> Error(
                        "Network timeout", null,  e.fillInStackTrace()
                    )
                    is UnknownHostException -> Error(
                        "Couldn't connect to server. Please check your network connection and try again", null,  e.fillInStackTrace()
                    )
                    else -> Error(
                        "Couldn't connect to server. Please check your network connection and try again", null,  e.fillInStackTrace()
                    )
                }
                is ApolloHttpException -> Error("Something went wrong. Please try again", null,  e.fillInStackTrace())
                else -> Error("Unknown network error", null,  e.fillInStackTrace())
            }
        }
    }
}
