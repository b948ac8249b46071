/*
 * Wraps the required achievements response found under the JSON key results.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAchievementResultsDto(
    @Json(name = "results") val profileAchievementsResponse: ProfileAchievementsResponse
)
