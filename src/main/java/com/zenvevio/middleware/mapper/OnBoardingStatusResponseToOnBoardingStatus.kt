/*
 * Converts an onboarding-status API result into the app's OnBoardingStatus, passing errors through
 * with their message and throwable unchanged.
 */
package com.zenvevio.middleware.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.OnBoardingStatus
import com.zenvevio.middleware.response.OnBoardingStatusResponse

class OnBoardingStatusResponseToOnBoardingStatus {
    suspend fun map(from: ApiResult<OnBoardingStatusResponse>): ApiResult<OnBoardingStatus> {
        return when (from) {
            is Error -> {
                Error(from.message, throwable = from.throwable)
            }
            is Success -> {
                val result = from.data
                // Onboarding counts as done whenever the body carries any data object, whatever it
                // holds; a missing body or missing data gives false.
                val status = OnBoardingStatus(isOnBoardingDone = result.body?.data != null)
                Success(status)
            }
        }
    }
}
