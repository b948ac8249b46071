/*
 * Maps a raw survey submission result to a SubmitSurvey result that carries the server's message.
 */
package com.zenvevio.middleware.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.SubmitSurvey
import com.zenvevio.middleware.response.SubmitSurveyResponse

class SubmitSurveyResponseToSubmitSurvey {

    suspend fun map(from: ApiResult<Any?>): ApiResult<SubmitSurvey> {
        // Success data must be a SubmitSurveyResponse or the cast throws; a missing body or
        // message falls back to fixed text, and errors pass through with null in the middle slot.
        return when (from) {
            is Error -> ApiResult.Error(
                from.message, null, from.throwable
            )
            is Success<Any?> -> ApiResult.Success(
                SubmitSurvey((from.data as SubmitSurveyResponse).body?.message ?: "Something went wrong")
            )
        }
    }

}
