package app.network.remote

import api.model.HomeVideoCategoriesQuery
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
 * Same flow as FetchEntryByKey, but with HomeVideoCategoriesQuery. key goes into the query
 * unchanged.
 */
internal class FetchEntryByPath(private val client: ApiServices, private val key: String) {
    suspend operator fun invoke(): ApiResult {
        return try {
            // A client.session that is not a Session throws ClassCastException here, outside the
            // mapped ApolloException types.
            val response = zzdh(client.session as Session, HomeVideoCategoriesQuery(key))
                .zzn()
            // A response without data fails here instead of producing an error result
            val result: ApiResult? = response.marker?.let { Success(it) }
            result!!
        } catch (e: ApolloException) {
            // fillInStackTrace resets each exception's trace to this catch site and returns the
            // same object. The Error holds that exception itself.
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
