package app.home

import app.json2.AnalyticsLogger
import com.zenvevio.home.HomeViewModel

/**
 * Handles the BEGINNER schedule level: logs it and loads the schedules.
 */
class BeginnerStateLoader(private val viewModel: HomeViewModel) {
    /**
     * Logged before loading, so a failed load still records the event.
     */
    suspend fun load(): Any? {
        AnalyticsLogger.logEvent("beginner")
        return viewModel.sessionStore.loadSchedules()
    }
}
