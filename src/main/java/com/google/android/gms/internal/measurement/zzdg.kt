package com.google.android.gms.internal.measurement

import android.support.v4.media.session.zzx
import app.network.remote.toApiResult
import app.result.ApiResult
import app.result.Error
import auth.CredentialsManager
import com.zenvevio.middleware.mapper.OnBoardingStatusResponseToOnBoardingStatus
import com.zenvevio.middleware.mapper.ProfileImageResultDtoToProfileImageResult
import com.zenvevio.middleware.mapper.ProgramProgressDtoToProgramAchievementProgress
import com.zenvevio.middleware.network.MiddlewareApi
import com.zenvevio.middleware.request.SubmitSurveyRequest
import com.zenvevio.middleware.response.OnBoardingStatusResponse
import com.zenvevio.middleware.response.OnBoardingSurveyResponse
import com.zenvevio.middleware.response.ProfileImageResultDto
import com.zenvevio.middleware.response.ProgramProgressDto
import com.zenvevio.middleware.response.SubmitSurveyResponse
import io.sentry.zzcg
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import network.profile.FetchProfileImage
import network.profile.FetchProgramAchievementProgress

/**
 * The app's middleware handler that the shrinker merged into one class under this name; the view-model
 * factory builds it in two shapes:
 * - `zzdg(middlewareApi, credentials)`: the member's middleware session (onboarding status, survey
 *   questions and answers), keyed by the signed-in member's e-mail.
 * - `zzdg(source, mapper, kind, false)`: kind 10 the onboarding status (source: the middleware session),
 *   kind 12 the upload address of a new profile picture (source: the profile session [zzx]), both run by
 *   [zzan]; kind 11 a program's achievement progress (source: `zzcg(dispatcher, middlewareUserApi)`), run
 *   by [fetchTracker].
 */
class zzdg {
    val kind: Int
    private val source: Any?
    private val mapper: Any?
    private val credentialsManager: CredentialsManager?

    constructor(middlewareApi: MiddlewareApi, credentialsManager: CredentialsManager) {
        this.kind = KIND_SESSION
        this.source = middlewareApi
        this.mapper = null
        this.credentialsManager = credentialsManager
    }

    constructor(source: Any, mapper: Any, kind: Int, flag: Boolean) {
        this.kind = kind
        this.source = source
        this.mapper = mapper
        this.credentialsManager = null
    }

    /** Whether the signed-in member has answered the onboarding survey (session shape). */
    suspend fun fetchOnBoardingStatus(): ApiResult<OnBoardingStatusResponse> =
        (source as MiddlewareApi).getOnBoardingStatus(credentialsManager!!.credentials?.emailId.orEmpty()).toApiResult()

    /** The onboarding survey's questions (session shape). */
    suspend fun fetchSurveyQuestions(): ApiResult<OnBoardingSurveyResponse> =
        (source as MiddlewareApi).getSurveyQuestions().toApiResult()

    /** Sends the member's survey answers (session shape). */
    suspend fun submitSurvey(request: SubmitSurveyRequest): ApiResult<SubmitSurveyResponse> =
        (source as MiddlewareApi).submitSurvey(request).toApiResult()

    /** The onboarding status (kind 10) or the profile picture's upload address (kind 12), mapped for the screen. */
    suspend fun zzan(): ApiResult<Any?> = when (kind) {
        10 -> (mapper as OnBoardingStatusResponseToOnBoardingStatus).map((source as zzdg).fetchOnBoardingStatus())
        12 -> {
            val session = source as zzx
            val result = withContext(session.zza_2 as CoroutineDispatcher) { FetchProfileImage(session)() }
            @Suppress("UNCHECKED_CAST")
            (mapper as ProfileImageResultDtoToProfileImageResult).map(result as ApiResult<ProfileImageResultDto>)
        }
        else -> Error("Something went wrong. Please try again", null, UnsupportedOperationException("zzan on handler kind $kind"))
    }

    /** How far the member is through the program [trackerId] (kind 11). */
    suspend fun fetchTracker(trackerId: String): ApiResult<Any?> {
        val service = source as zzcg
        val result = withContext(service.zzb as CoroutineDispatcher) { FetchProgramAchievementProgress(service, trackerId)() }
        @Suppress("UNCHECKED_CAST")
        return (mapper as ProgramProgressDtoToProgramAchievementProgress).map(result as ApiResult<ProgramProgressDto>)
    }

    companion object {
        private const val KIND_SESSION = -1
    }
}
