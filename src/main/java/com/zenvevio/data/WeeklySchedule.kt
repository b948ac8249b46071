package com.zenvevio.data

import app.profile.model.ScheduleLevel

/**
 * The week's videos of one schedule level on the home screen.
 */
data class WeeklySchedule(
    val weeklyScheduleVideos: List<Video> = listOf(),
    val scheduleLevel: ScheduleLevel
)
