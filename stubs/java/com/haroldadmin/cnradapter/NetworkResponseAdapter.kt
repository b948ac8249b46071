/*
 * Replacement for the call adapter of NetworkResponseAdapter (com.haroldadmin.cnradapter), which is not on
 * Maven Central. Written from the app's callers (suspend Retrofit functions returning NetworkResponse).
 */
package com.haroldadmin.cnradapter

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

/** Wraps Retrofit's Call<S> into a Call that always completes with a NetworkResponse<S, E>. */
internal class NetworkResponseAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody?, E>
) : CallAdapter<S, Call<NetworkResponse<S, E>>> {

    override fun responseType(): Type = successType

    override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> =
        NetworkResponseCall(call, successType, errorConverter)
}
