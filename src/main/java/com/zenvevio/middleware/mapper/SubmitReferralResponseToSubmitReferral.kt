package com.zenvevio.middleware.mapper

import app.result.ApiResult
import com.zenvevio.data.SubmitReferral

class SubmitReferralResponseToSubmitReferral {

    /**
     * Errors keep message and throwable. A success always yields SubmitReferral(null), whatever
     * its payload.
     */
    suspend fun map(from: ApiResult<Any?>): ApiResult<SubmitReferral> {
        return when (from) {
            is ApiResult.Error -> ApiResult.Error(
                from.message, null, from.throwable
            )
            is ApiResult.Success<Any?> -> ApiResult.Success(
                SubmitReferral(null)
            )
        }
    }

}
