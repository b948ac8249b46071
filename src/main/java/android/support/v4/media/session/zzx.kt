package android.support.v4.media.session

import app.result.ApiResult
import auth.CredentialsManager
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.google.android.gms.internal.measurement.zzdg
import com.zenvevio.data.OnBoardingSurvey
import com.zenvevio.data.SubmitSurvey
import com.zenvevio.middleware.mapper.SubmitSurveyResponseToSubmitSurvey
import com.zenvevio.middleware.request.AnswerResponse
import com.zenvevio.middleware.request.QuestionResponse
import com.zenvevio.middleware.request.SubmitSurveyRequest

/**
 * The app's profile session and survey sender that the shrinker merged into one class under this name:
 * - `zzx()` filled by field: the dispatcher the profile's middleware calls run on ([zza_2]), the middleware
 *   API ([zzb_2], profile picture) and the achievements API ([zzc]).
 * - `zzx(session, mapper, credentials)`: sends the member's onboarding survey answers ([zzp]).
 */
class zzx {
    /** The dispatcher of the profile session. */
    @JvmField
    var zza_2: Any? = null

    /** The middleware API of the profile session. */
    @JvmField
    var zzb_2: Any? = null

    /** The achievements API of the profile session. */
    @JvmField
    var zzc: Any? = null

    private val mapper: SubmitSurveyResponseToSubmitSurvey?
    private val credentialsManager: CredentialsManager?

    constructor() {
        this.mapper = null
        this.credentialsManager = null
    }

    constructor(session: zzdg, mapper: SubmitSurveyResponseToSubmitSurvey, credentialsManager: CredentialsManager) {
        this.zzb_2 = session
        this.mapper = mapper
        this.credentialsManager = credentialsManager
    }

    /**
     * Sends the answers to [surveys] for the signed-in member: each question with the keys and texts of
     * its selected options, or as skipped; the whole survey counts as skipped when every question is.
     */
    suspend fun zzp(surveys: List<OnBoardingSurvey>): ApiResult<SubmitSurvey> {
        val request = SubmitSurveyRequest(
            endeavorId = memberId(),
            skippedOnboarding = surveys.isNotEmpty() && surveys.all { it.isSkipped },
            responses = surveys.map { survey ->
                QuestionResponse(
                    questionId = survey.id,
                    skipped = survey.isSkipped,
                    answers = if (survey.isSkipped) emptyList()
                    else survey.options.filter { it.isSelected }.map { AnswerResponse(it.key, it.text) }
                )
            }
        )
        @Suppress("UNCHECKED_CAST")
        return mapper!!.map((zzb_2 as zzdg).submitSurvey(request) as ApiResult<Any?>)
    }

    /** The member's account id: the subject of the stored access token, "" when there is none. */
    private fun memberId(): String {
        val token = credentialsManager?.credentials?.accessToken ?: return ""
        return try {
            JWT(token).subject.orEmpty()
        } catch (e: DecodeException) {
            ""
        }
    }
}
