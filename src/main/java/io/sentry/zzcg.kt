package io.sentry

import android.support.v4.media.session.zzx
import app.core.ServerSettings
import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.google.android.gms.internal.measurement.zzdg
import com.haroldadmin.cnradapter.NetworkResponse
import com.zenvevio.ams.data.AppStatus
import com.zenvevio.ams.network.AmsApi
import com.zenvevio.middleware.mapper.OnBoardingSurveyResponseToOnBoardingSurveyResults
import com.zenvevio.middleware.mapper.ProfileAchievementsDtoToProfileAchievementsResult
import com.zenvevio.middleware.mapper.SubmitReferralResponseToSubmitReferral
import com.zenvevio.middleware.network.MiddlewareProfileAchievementsApi
import com.zenvevio.middleware.request.SubmitReferralRequest
import com.zenvevio.middleware.response.ProfileAchievementResultsDto
import app.network.remote.toApiResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import network.profile.FetchUserAchievements

/**
 * The app's middleware and kill-switch handler that the shrinker merged into one class under this name; the
 * view-model factory builds it in three shapes:
 * - `zzcg(amsApi, metricsTracker)`: the kill-switch check ([zzn]) that the splash and home screens make.
 * - `zzcg(dispatcher, middlewareUserApi)`: the achievements API with the dispatcher its calls run on
 *   ([zzb], [zzc]); the program progress handler reads them.
 * - `zzcg(source, kind, mapper)`: kind 9 the onboarding survey questions (source: the middleware session
 *   [zzdg]), kind 10 the member's achievements (source: the profile session [zzx]), both run by [zzm];
 *   kind 11 the referral of a friend (source: the achievements API), run by [submit].
 */
class zzcg {
    val kind: Int

    /** The dispatcher of the `zzcg(dispatcher, middlewareUserApi)` shape. */
    var zzb: Any? = null

    /** The achievements API of the `zzcg(dispatcher, middlewareUserApi)` shape. */
    var zzc: Any? = null

    private val source: Any?
    private val mapper: Any?

    constructor(amsApi: AmsApi, metricsTracker: Any?) {
        this.kind = KIND_KILL_SWITCH
        this.source = amsApi
        this.mapper = metricsTracker
    }

    constructor(dispatcher: CoroutineDispatcher, middlewareUserApi: MiddlewareProfileAchievementsApi) {
        this.kind = KIND_ACHIEVEMENTS_API
        this.zzb = dispatcher
        this.zzc = middlewareUserApi
        this.source = null
        this.mapper = null
    }

    constructor(source: Any, kind: Int, mapper: Any) {
        this.kind = kind
        this.source = source
        this.mapper = mapper
    }

    /**
     * The app's status for this brand: whether the API is switched off, and which versions must update.
     * A failed check is an Error, and the screens then carry on.
     */
    suspend fun zzn(): ApiResult<AppStatus> {
        val amsApi = source as AmsApi
        return when (val response = amsApi.getAppStatus(ServerSettings.amsBrand)) {
            is NetworkResponse.Success -> Success(response.body)
            is NetworkResponse.ServerError -> Error(response.body ?: "Something went wrong. Please try again", null, response.error)
            is NetworkResponse.NetworkError ->
                Error("Couldn't connect to server. Please check your network connection and try again", null, response.error)
            is NetworkResponse.UnknownError -> Error("Something went wrong. Please try again", null, response.error)
        }
    }

    /** The survey questions (kind 9) or the member's achievements (kind 10), mapped for the screen. */
    suspend fun zzm(): ApiResult<Any?> = when (kind) {
        9 -> (mapper as OnBoardingSurveyResponseToOnBoardingSurveyResults).map((source as zzdg).fetchSurveyQuestions())
        10 -> {
            val session = source as zzx
            val result = withContext(session.zza_2 as CoroutineDispatcher) { FetchUserAchievements(session)() }
            @Suppress("UNCHECKED_CAST")
            (mapper as ProfileAchievementsDtoToProfileAchievementsResult).map(result as ApiResult<ProfileAchievementResultsDto>)
        }
        else -> Error("Something went wrong. Please try again", null, UnsupportedOperationException("zzm on handler kind $kind"))
    }

    /** Refers a friend (kind 11). */
    suspend fun submit(request: SubmitReferralRequest): ApiResult<Any?> {
        val api = source as MiddlewareProfileAchievementsApi
        return (mapper as SubmitReferralResponseToSubmitReferral).map(api.submitReferral(request).toApiResult())
    }

    companion object {
        private const val KIND_KILL_SWITCH = -1
        private const val KIND_ACHIEVEMENTS_API = -2
    }
}
