/*
 * Declares Retrofit suspend endpoints for user achievements, progress within one playlist and
 * referral submission. Each returns a NetworkResponse holding either the typed body or a
 * MiddlewareErrorResponse.
 */
package com.zenvevio.middleware.network

import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.middleware.request.SubmitReferralRequest
import com.zenvevio.middleware.response.MiddlewareErrorResponse
import com.zenvevio.middleware.response.ProfileAchievementsResponse
import com.zenvevio.middleware.response.ProgramProgressDto
import com.zenvevio.middleware.response.SubmitReferralResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MiddlewareProfileAchievementsApi {

    @GET("user")
    suspend fun getUserAchievements(): NetworkResponse<ProfileAchievementsResponse, MiddlewareErrorResponse>

    /**
     * The caller passes playlistId raw; Retrofit encodes it into the path segment.
     */
    @GET("playlist/{playlistId}")
    suspend fun getProgramAchievementProgress(
        @Path("playlistId") playlistId: String
    ): NetworkResponse<ProgramProgressDto, MiddlewareErrorResponse>

    @POST("referral")
    suspend fun submitReferral(
        @Body params: SubmitReferralRequest
    ): NetworkResponse<SubmitReferralResponse, MiddlewareErrorResponse>
}
