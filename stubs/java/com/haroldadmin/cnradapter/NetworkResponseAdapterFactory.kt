/*
 * Replacement for NetworkResponseAdapterFactory of NetworkResponseAdapter (com.haroldadmin.cnradapter), which
 * is not on Maven Central. Written from the app's callers: Retrofit interfaces whose suspend functions return
 * NetworkResponse<S, E>.
 */
package com.haroldadmin.cnradapter

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Add to a Retrofit.Builder so that `suspend fun x(): NetworkResponse<S, E>` works: Retrofit asks for a
 * `Call<NetworkResponse<S, E>>`, which this factory serves; E is parsed from error bodies with the next
 * converter that can read it.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) {
            return null
        }
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseAdapter<Any, Any>(successType, errorConverter)
    }
}
