/*
 * Maps a finished Retrofit Response onto a NetworkResponse synchronously, choosing the variant
 * from the raw HTTP status and converting any error body with the supplied converter.
 */
package com.haroldadmin.cnradapter

import com.haroldadmin.cnradapter.NetworkResponse.ServerError
import com.haroldadmin.cnradapter.NetworkResponse.Success
import com.haroldadmin.cnradapter.NetworkResponse.UnknownError
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import java.lang.reflect.Type

internal object ResponseHandler {
    fun <S : Any, E : Any> handle(
        response: Response<S>,
        successBodyType: Type,
        errorConverter: Converter<ResponseBody?, E>
    ): NetworkResponse<S, E> {
        val code = response.raw().code
        val headers = response.raw().headers

        // isSuccessful covers codes 200 to 299; for example, a 204 with no body becomes
        // Success(Unit) only when the expected type is Unit, and a ServerError otherwise.
        val networkResponse: NetworkResponse<S, E> = when(response.raw().isSuccessful) {
            true -> {
                val body = response.body()
                when {
                    body != null -> Success(body, headers, code)
                    // When making a request that requires no returning data,
                    // return Unit as the success body
                    successBodyType == Unit::class.java -> Success(Unit, headers, code) as NetworkResponse<S, E>
                    else -> ServerError(null, code, headers)
                }
            }
            false -> {
                val errorBody = response.errorBody()
                try {
                    // A missing error body gives null without calling the converter; a converter
                    // exception becomes an UnknownError that keeps the same code and headers.
                    val errorResponse = errorBody?.let(errorConverter::convert)
                    ServerError(errorResponse, code, headers)
                } catch (ex: Exception) {
                    UnknownError(ex, code, headers)
                }
            }
        }
        return networkResponse
    }
}
