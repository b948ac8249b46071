/*
 * Builds a weekly schedule for four levels by loading the beginner, intermediate and challenging
 * sections and the meditation schedule one after another, mapping each raw response to videos with
 * VideoMapper. Schedules are appended in that fixed order, so a caller can find a level by
 * position as well as by scheduleLevel. Whatever a failed request yields is decided by the mapper,
 * and the method itself always returns Success.
 */
package app.data

import app.endeavor.api.EndeavorRepository
import app.endeavor.api.fetchWeeklySchedule
import app.mapper.VideoMapper
import app.profile.model.ScheduleLevel
import app.result.ApiResult
import app.result.Success
import com.zenvevio.data.WeeklySchedule
import com.zenvevio.data.WeeklyScheduleResult

/**
 * Delegate repository data access to fetch weekly schedule for four content levels.
 */
class WeeklyScheduleLoader(
    private val repository: EndeavorRepository,
    private val mapper: VideoMapper,
) {

    suspend fun loadSchedules(): ApiResult<WeeklyScheduleResult> {
        val schedules = mutableListOf<WeeklySchedule>()

        // Section names are literal strings that must match the server's section names.
        val beginnerRaw = repository.getSectionByName("beginner")
        val beginnerVideos = mapper.toVideos(beginnerRaw)
        schedules.add(WeeklySchedule(weeklyScheduleVideos = beginnerVideos, scheduleLevel = ScheduleLevel.BEGINNER))

        val intermediateRaw = repository.getSectionByName("intermediate")
        val intermediateVideos = mapper.toVideos(intermediateRaw)
        schedules.add(
            WeeklySchedule(
                weeklyScheduleVideos = intermediateVideos,
                scheduleLevel = ScheduleLevel.INTERMEDIATE,
            ),
        )

        val challengingRaw = repository.getSectionByName("challenging")
        val challengingVideos = mapper.toVideos(challengingRaw)
        schedules.add(
            WeeklySchedule(
                weeklyScheduleVideos = challengingVideos,
                scheduleLevel = ScheduleLevel.CHALLENGING,
            ),
        )

        // Meditation uses fetchWeeklySchedule rather than getSectionByName.
        val meditationRaw = fetchWeeklySchedule("meditation schedule", "1", "3", repository)
        // The meditation videos also decide the result's flag below.
        val meditationVideos = mapper.toVideos(meditationRaw)
        schedules.add(
            WeeklySchedule(
                weeklyScheduleVideos = meditationVideos,
                scheduleLevel = ScheduleLevel.MEDITATION,
            ),
        )

        // The flag is true only when meditation mapped to at least one video; empty beginner,
        // intermediate or challenging lists do not change it.
        val result = WeeklyScheduleResult(meditationVideos.isNotEmpty(), schedules)
        return Success(result)
    }

}
