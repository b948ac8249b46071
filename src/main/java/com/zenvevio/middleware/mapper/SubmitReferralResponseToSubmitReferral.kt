/*
 * Converts the raw result of a referral submission into a SubmitReferral result that only reports
 * success or failure; any success payload is dropped and SubmitReferral gets null.
 */
package com.zenvevio.middleware.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.SubmitReferral

class SubmitReferralResponseToSubmitReferral {

    suspend fun map(from: ApiResult<Any?>): ApiResult<SubmitReferral> {
        return when (from) {
            is Error -> ApiResult.Error(
                from.message, null, from.throwable
            )
            is Success<Any?> -> ApiResult.Success(
                SubmitReferral(null)
            )
        }
    }

}
