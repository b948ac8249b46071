package com.zenvevio.data

/**
 * All schedule levels of the week, in the order they were loaded; hasMeditation tells whether the
 * meditation level has any video.
 */
data class WeeklyScheduleResult(
    val hasMeditation: Boolean = false,
    val arrListWeeklySchedule: List<WeeklySchedule>? = null
)
