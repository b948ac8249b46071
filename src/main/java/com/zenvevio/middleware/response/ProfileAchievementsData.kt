/*
 * Holds profile achievement data decoded by Moshi; every property is nullable, and
 * activeSubscriptionDays defaults to zero.
 */
package com.zenvevio.middleware.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAchievementsData(
    val activeSubscriptionDays: Int? = 0,
    val badges: List<Badge>? = null,
    val streaks: Streaks? = null,
    val videoWatched: VideoWatched? = null
)
