package app.network.remote

import api.model.SubCategoryListQuery
import app.listeners.ApiServices
import app.result.ApiResult
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import io.sentry.zzdh
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import app.model.zzq

/**
 * Same error mapping as the other query calls. Only ApolloException is caught and turned into an
 * Error.
 */
suspend fun fetchAsset(services: ApiServices, uid: String): ApiResult<zzq> {
    return try {
        val response = zzdh(services.session, SubCategoryListQuery(uid = uid)).zzn()
        ApiResult.Success(response.zzc!!)
    } catch (ex: ApolloException) {
        when (ex) {
            is ApolloNetworkException -> {
                when {
                    // Only a timeout cause has its own text. Unknown host and other causes both
                    // get the connection message.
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
