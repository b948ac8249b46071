/*
 * Replacement for NetworkResponse of NetworkResponseAdapter (com.haroldadmin.cnradapter), which is not on
 * Maven Central. Written from the app's callers: only the cases and members they use.
 */
package com.haroldadmin.cnradapter

import okhttp3.Headers
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * The outcome of a Retrofit call as a value: [T] is the body of a 2xx answer, [U] the parsed error body of any
 * other answer. Failures never throw to the caller.
 */
sealed class NetworkResponse<out T : Any, out U : Any> {

    /** A 2xx answer with its parsed body. */
    data class Success<T : Any>(val body: T, val headers: Headers? = null, val code: Int) :
        NetworkResponse<T, Nothing>()

    /** An answer with a non-2xx code; [body] is the parsed error body, null when there was none. */
    data class ServerError<U : Any>(val body: U?, val code: Int, val headers: Headers? = null) :
        NetworkResponse<Nothing, U>() {
        /**
         * The failure as a Throwable, for callers that pass a cause on: Retrofit's HttpException with the answer's
         * code (callers check it, e.g. 409 for a stream conflict).
         */
        val error: Throwable =
            if (code >= 400) HttpException(Response.error<Any>(code, "".toResponseBody(null)))
            else IOException("Server answered with code $code")
    }

    /** The request did not get an answer (no connection, timeout, broken stream). */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Any other failure, e.g. an error body or success body that could not be parsed. */
    data class UnknownError(val error: Throwable, val code: Int? = null, val headers: Headers? = null) :
        NetworkResponse<Nothing, Nothing>()
}
