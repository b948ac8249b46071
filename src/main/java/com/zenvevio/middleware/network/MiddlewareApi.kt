/*
 * Declares Retrofit suspend endpoints for onboarding: looking up status by email, fetching a
 * profile image URL and the survey questions, uploading an image and submitting survey answers.
 * Most calls return NetworkResponse, which holds either the typed body or a
 * MiddlewareErrorResponse. The upload instead returns a plain Retrofit Response, so its caller
 * checks success itself.
 */
package com.zenvevio.middleware.network

import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.middleware.request.SubmitSurveyRequest
import com.zenvevio.middleware.response.MiddlewareErrorResponse
import com.zenvevio.middleware.response.OnBoardingStatusResponse
import com.zenvevio.middleware.response.OnBoardingSurveyResponse
import com.zenvevio.middleware.response.ProfileImageResponse
import com.zenvevio.middleware.response.SubmitSurveyResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface MiddlewareApi {

    @GET("onboarding/{emailId}")
    suspend fun getOnBoardingStatus(
        @Path(
            "emailId"
        ) emailId: String
    ): NetworkResponse<OnBoardingStatusResponse, MiddlewareErrorResponse>

    @GET("profile-image/jpeg")
    suspend fun getProfileImageUrl(): NetworkResponse<ProfileImageResponse, MiddlewareErrorResponse>

    @GET("question")
    suspend fun getSurveyQuestions(): NetworkResponse<OnBoardingSurveyResponse, MiddlewareErrorResponse>

    @PUT
    suspend fun uploadImage(
        @Url url: String,
        @Body requestBody: RequestBody,
    ): Response<Unit>

    @POST("onboarding")
    suspend fun submitSurvey(
        @Body params: SubmitSurveyRequest
    ): NetworkResponse<SubmitSurveyResponse, MiddlewareErrorResponse>
}
