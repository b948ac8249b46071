/*
 * Sends the subcategory-list query for one uid and reduces every outcome to an ApiResult, so
 * ApolloException and its subtypes never escape to the caller: data becomes Success, anything else
 * an Error with a display message and an exception.
 */
package app.network.remote

import api.model.SubCategoryListQuery
import app.listeners.ApiServices
import app.result.ApiResult
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.apollographql.apollo3.api.Operation.Data

suspend fun fetchAsset(services: ApiServices, uid: String): ApiResult<Data> {
    return try {
        val response = services.session.query(SubCategoryListQuery(category = uid)).execute()
        // Null data becomes an Error whose exception holds the first GraphQL error message, or No
        // data when errors is null or empty.
        response.data?.let { ApiResult.Success(it) } ?: ApiResult.Error("Something went wrong. Please try again", exception = ApolloException(response.errors?.firstOrNull()?.message ?: "No data"))
    } catch (ex: ApolloException) {
        when (ex) {
            is ApolloNetworkException -> {
                when {
                    // Network failures are split by their cause; fillInStackTrace returns the same
                    // exception with its trace reset to this point.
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
