/*
 * A Retrofit call that fetches one brand's AppStatus, with a String error body on failure.
 */
package com.zenvevio.ams.network

import retrofit2.http.GET
import retrofit2.http.Path
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.ams.data.AppStatus

interface AmsApi {
    @GET("killswitch/status/{brand}/android")
    suspend fun getAppStatus(@Path("brand") brandName: String): NetworkResponse<AppStatus, String>
}
