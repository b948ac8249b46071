/*
 * Feeds HomeController one HomeViewState that holds a week for each ScheduleLevel, along with a
 * chosen level name, then reads the Epoxy models it built. The selectedIndex of the single section
 * header and the model count of the single carousel show which week was picked. An unknown level
 * name gives index -1 and an empty carousel.
 */
package com.zenvevio.home

import app.home.HomeTagged
import app.home.HomeViewState
import app.profile.model.ScheduleLevel
import app.ui.epoxy.ScheduleSectionHeaderModel
import com.airbnb.epoxy.CarouselModel_
import com.zenvevio.data.State
import com.zenvevio.data.Video
import com.zenvevio.data.WeeklySchedule
import com.zenvevio.data.WeeklyScheduleResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Home weekly schedule shows the week of the chosen level; a level that matches none shows an empty row. */
@RunWith(RobolectricTestRunner::class)
class WeeklyScheduleLevelTest {

    // Level i has i + 1 classes: beginner 1, intermediate 2, challenging 3, meditation 4.
    private val schedules = WeeklyScheduleResult(
        true,
        ScheduleLevel.values().mapIndexed { index, level ->
            WeeklySchedule(List(index + 1) { Video(id = index * 10L + it, title = "Class $it") }, level)
        },
    )

    /**
     * single() fails if the controller built more or fewer than one schedule header or one
     * carousel.
     */
    private fun build(level: String): Pair<ScheduleSectionHeaderModel, CarouselModel_> {
        val controller = HomeController(object : HomeTagged {})
        controller.setData(HomeViewState(weeklyScheduledResult = schedules, viewState = State.SUCCESS, selectedWorkoutLevel = level), false)
        val models = controller.adapter.copyOfModels
        return models.filterIsInstance<ScheduleSectionHeaderModel>().single() to models.filterIsInstance<CarouselModel_>().single()
    }

    @Test
    fun aLevelShowsItsWeek() {
        // Challenging is the third level, so its index is 2 and its week has three classes.
        val (header, week) = build("Challenging")
        assertEquals(2, header.selectedIndex)
        assertEquals(3, week.models().size)
    }

    @Test
    fun aLevelThatMatchesNoneShowsAnEmptyRow() {
        val (header, week) = build("Pilates")
        // -1 means no level matched, and the carousel is built with no classes.
        assertEquals(-1, header.selectedIndex)
        assertEquals(0, week.models().size)
    }
}
