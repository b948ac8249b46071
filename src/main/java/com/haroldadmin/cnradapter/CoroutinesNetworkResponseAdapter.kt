/*
 * Adapts a Retrofit Call into a Deferred that completes with a NetworkResponse, so network and
 * HTTP failures arrive as values rather than exceptions. adapt creates a CompletableDeferred,
 * links its cancellation back to the call, and then enqueues the call. Retrofit's callback then
 * picks the NetworkResponse variant that completes the deferred. Error bodies are turned into U by
 * the errorConverter given at construction.
 */
package com.haroldadmin.cnradapter

import com.haroldadmin.cnradapter.NetworkResponse.NetworkError
import com.haroldadmin.cnradapter.NetworkResponse.ServerError
import com.haroldadmin.cnradapter.NetworkResponse.Success
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Type

internal class CoroutinesNetworkResponseAdapter<T : Any, U : Any>(
    private val successBodyType: Type,
    private val errorConverter: Converter<ResponseBody, U>
) : CallAdapter<T, Deferred<NetworkResponse<T, U>>> {
    /**
     * Retrofit uses this type to choose the converter for the success body, so it is the inner T
     * type and not the Deferred.
     */
    override fun responseType(): Type = successBodyType

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<T>): Deferred<NetworkResponse<T, U>> {
        return CompletableDeferred<NetworkResponse<T, U>>().also { deferred ->
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
        }.also { deferred ->
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, throwable: Throwable) {
                    when (throwable) {
                        is IOException -> deferred.complete(NetworkError(throwable))
                        is HttpException -> {
                            // If the exception carries no response, the code falls back to 520.
                            val code = throwable.response()?.raw()?.code ?: 520
                            val errorBody = throwable.response()?.errorBody()
                            val headers = throwable.response()?.raw()?.headers
                            // A body with contentLength 0 skips conversion and gives a null error;
                            // an unknown length of -1 is not treated as empty, so conversion is
                            // still attempted.
                            val emptyBody = errorBody?.contentLength() == 0L
                            val errorResponse: U? = if (errorBody != null && !emptyBody) {
                                try {
                                    errorConverter.convert(errorBody)
                                } catch (ex: Exception) {
                                    // A converter failure still reports a ServerError, only
                                    // without a parsed body; the return leaves onFailure so the
                                    // deferred is not completed a second time.
                                    deferred.complete(ServerError(null, code, headers))
                                    return
                                }
                            } else {
                                null
                            }
                            deferred.complete(ServerError(errorResponse, code, headers))
                        }
                        else -> {
                            // Any other throwable is passed to whoever awaits the deferred.
                            deferred.completeExceptionally(throwable)
                        }
                    }
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    val headers = response.raw().headers
                    val code = response.raw().code
                    // A null body, for example from a 204 response, is reported as a ServerError
                    // with no error body.
                    response.body()?.let { body ->
                        deferred.complete(Success(body, headers, code))
                    } ?: deferred.complete(ServerError(null, code, headers))
                }
            })
        }
    }
}
