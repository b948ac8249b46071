/*
 * Loads one page of programs: a null or blank clusterLabel queries the full program list, any
 * other label queries the programs of that subcategory, and both queries get the same skip and
 * limit. The response is reduced to ApiResult the same way as the single-item fetches, so network,
 * HTTP and empty-data outcomes all arrive as Error values rather than exceptions.
 */
package app.network.remote

import app.listeners.ApiServices
import app.result.ApiResult
import api.model.AllProgramListQuery
import api.model.ProgramListQuery
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.apollographql.apollo3.api.Operation.Data

suspend fun pageLoad(clusterLabel: String?, services: ApiServices, fromIndex: Int, toIndex: Int): ApiResult<Data> {
    return try {
        // isBlank also treats whitespace-only labels as absent, so pageLoad(" ", s, 0, 20) takes
        // the full-list branch.
        val response = if (clusterLabel == null || clusterLabel.isBlank()) {
            // fromIndex goes to skip and toIndex to limit unchanged, so fromIndex 20 and toIndex
            // 40 send skip=20 and limit=40.
            services.session.query(AllProgramListQuery(skip = fromIndex, limit = toIndex)).execute()
        } else {
            services.session.query(ProgramListQuery(subCategory = clusterLabel, skip = fromIndex, limit = toIndex)).execute()
        }
        response.data?.let { ApiResult.Success(it) } ?: ApiResult.Error("Something went wrong. Please try again", exception = ApolloException(response.errors?.firstOrNull()?.message ?: "No data"))
    } catch (ex: ApolloException) {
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
