/*
 * Holds profile achievement data; every field is nullable, but the day count defaults to 0.
 */
package com.zenvevio.data

data class ProfileAchievementsResult(
    val activeSubscriptionDays: Int? = 0,
    val streaks: Streaks? = null,
    val achievements: List<Achievements>? = null,
    val videoWatched: VideoWatched? = null
)
