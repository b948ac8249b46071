/*
 * Declares one Retrofit GET to a URL the caller builds in full, returning either
 * SearchResponseData or a MiddlewareErrorResponse error body.
 */
package com.zenvevio.contentstack.network

import retrofit2.http.GET
import retrofit2.http.Url
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.contentstack.response.SearchResponseData
import com.zenvevio.middleware.response.MiddlewareErrorResponse

interface ContentStackApi {
    @GET
    suspend fun search(@Url url : String): NetworkResponse<SearchResponseData, MiddlewareErrorResponse>
}
