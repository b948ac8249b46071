/*
 * Derives completion and a whole-number percentage from watched and total video counts.
 */
package com.zenvevio.data

data class ProgramAchievementTracker(
    val totalVideos: Int = 0,
    val watchedVideos: Int = 0,
    val icon: String = "",
    val isBadgeAvailable: Boolean = false
) {
    val isCompleted = totalVideos > 0 && totalVideos == watchedVideos

    /**
     * 3 watched of 4 gives 75; with zero totals, 0f / 0 is NaN, which toInt turns into 0.
     */
    val progress = ((watchedVideos.toFloat() / totalVideos) * 100).toInt()
}
