package app.network.remote

import app.listeners.ApiServices
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.net.SocketTimeoutException

/**
 * Runs a content query that has no fetch function of its own (the video legal description, the video
 * filters), with the same error texts as the other query calls.
 */
internal suspend fun <D : Query.Data> executeQuery(services: ApiServices, query: Query<D>): ApiResult<D> {
    return try {
        val response = services.session.query(query).execute()
        response.data?.let { Success(it) }
            ?: Error("Something went wrong. Please try again", null, ApolloException(response.errors?.firstOrNull()?.message ?: "No data"))
    } catch (e: ApolloException) {
        when (e) {
            is ApolloNetworkException -> when (e.cause) {
                is SocketTimeoutException -> Error("Network timeout", null, e)
                else -> Error("Couldn't connect to server. Please check your network connection and try again", null, e)
            }
            is ApolloHttpException -> Error("Something went wrong. Please try again", null, e)
            else -> Error("Unknown network error", null, e)
        }
    }
}
