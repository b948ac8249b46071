/*
 * Converts a program-progress API result into a ProgramAchievementTracker holding video counts, an
 * icon and badge availability; errors keep their message and throwable.
 */
package com.zenvevio.middleware.mapper

import app.result.ApiResult
import app.result.Error
import app.result.Success
import com.zenvevio.data.ProgramAchievementTracker
import com.zenvevio.middleware.response.ProgramProgressDto

class ProgramProgressDtoToProgramAchievementProgress {
    fun map(from: ApiResult<ProgramProgressDto>): ApiResult<ProgramAchievementTracker> {
        return when (from) {
            is Error -> {
                Error(from.message, throwable = from.throwable)
            }

            is Success -> {
                val result = from.data

                val user = result.programProgressData
                // A null total becomes 0 and a null icon becomes an empty string. watchedVideos is
                // a list, so its size is the watched count: three entries give 3, and a null list
                // gives 0. isBadgeAvailable is copied unchanged.
                Success(
                    ProgramAchievementTracker(
                        totalVideos = user.totalVideos ?: 0,
                        watchedVideos = user.watchedVideos?.size ?: 0,
                        icon = user.icon.orEmpty(),
                        isBadgeAvailable = user.isBadgeAvailable
                    )
                )
            }
        }
    }
}
