/*
 * Runs the section-posts query with uid as sectionName and returns its data as ApiResult.Success;
 * missing data or any caught ApolloException becomes ApiResult.Error, pairing a user-facing
 * message with an exception, so callers branch on the result instead of catching.
 */
package app.network.remote

import api.model.SectionViewPostsQuery
import app.listeners.ApiServices
import app.result.ApiResult
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.apollographql.apollo3.api.Operation.Data

suspend fun fetchEntry(services: ApiServices, uid: String): ApiResult<Data> {
    return try {
        val response = services.session.query(SectionViewPostsQuery(sectionName = uid)).execute()
        // When the server answers without data, the first entry of response.errors supplies the
        // exception message; a null or empty list falls back to No data.
        response.data?.let { ApiResult.Success(it) } ?: ApiResult.Error("Something went wrong. Please try again", exception = ApolloException(response.errors?.firstOrNull()?.message ?: "No data"))
    } catch (ex: ApolloException) {
        when (ex) {
            is ApolloNetworkException -> {
                when {
                    // A timeout cause gets its own message, while every other network cause gets
                    // the connection message.
                    ex.cause is SocketTimeoutException -> ApiResult.Error("Network timeout", exception = ex.fillInStackTrace())
                    ex.cause is UnknownHostException -> ApiResult.Error("Couldn't connect to server. Please check your network connection and try again", exception = ex.fillInStackTrace())
                    else -> ApiResult.Error("Couldn't connect to server. Please check your network connection and try again", exception = ex.fillInStackTrace())
                }
            }
            is ApolloHttpException -> {
                when{
                    else -> ApiResult.Error("Something went wrong. Please try again", exception = ex.fillInStackTrace())
                }
            }
            else -> ApiResult.Error("Unknown network error", exception = ex.fillInStackTrace())
        }
    }
}
