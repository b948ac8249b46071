/*
 * Fetches post details for the key given at construction, using the Apollo session on the shared
 * client, and returns them as an ApiResult. Present data is wrapped in Success. Missing data and
 * caught Apollo failures become Error values that carry a display message and an exception. The
 * key goes to the query unchanged, and only ApolloException and its subtypes are turned into
 * results.
 */
package app.network.remote

import api.model.GetPostDetailsQuery
import app.listeners.ApiServices
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal class FetchEntryById(private val client: ApiServices, private val key: String) {
    suspend operator fun invoke(): ApiResult<*> {
        return try {
            val response = client.session.query(GetPostDetailsQuery(key)).execute()
            // A response without data (only GraphQL errors) becomes an Error as well
            val result: ApiResult<*>? = response.data?.let { Success(it) }
            // The wrapped exception's message is the first GraphQL error message, or "No data"
            // when the errors list is null or empty.
            result ?: Error("Something went wrong. Please try again", null, ApolloException(response.errors?.firstOrNull()?.message ?: "No data"))
        } catch (e: ApolloException) {
            // fillInStackTrace records the current stack on the caught exception and returns that
            // same object, so Error receives the original exception.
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
