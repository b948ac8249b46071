package app.network.remote

import api.model.GetPostDetailsQuery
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
 * Fetches one post with GetPostDetailsQuery. Every Apollo failure becomes an Error with a null
 * second argument instead of a thrown exception.
 */
internal class FetchEntryById(private val client: ApiServices, private val key: String) {
    suspend operator fun invoke(): ApiResult {
        return try {
            val response = zzdh(client.session as Session, GetPostDetailsQuery(key))
                .zzn()
            // A response without data fails here instead of producing an error result
            val result: ApiResult? = response.marker?.let { Success(it) }
            // Missing data throws NullPointerException instead, which callers must handle outside
            // ApiResult.
            result!!
        } catch (e: ApolloException) {
            // The inner when checks the cause, not the exception itself. A wrapped
            // SocketTimeoutException is the only cause with its own message.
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
