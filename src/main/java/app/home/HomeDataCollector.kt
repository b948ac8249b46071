package app.home

import androidx.lifecycle.viewModelScope
import app.result.Error
import app.result.Success
import com.zenvevio.data.LiveVideosResults
import com.zenvevio.data.OnBoardingStatus
import com.zenvevio.data.HomeVideoCategoriesResult
import com.zenvevio.data.State
import com.zenvevio.data.WeeklyScheduleResult
import com.zenvevio.home.HomeViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the home page: the content page (carousel, programs, collections, creators), the live
 * classes, the weekly schedules and whether the member's onboarding is done (the middleware's
 * status), into the view model's state. When the page enables live checks, the live-event
 * channel is followed once.
 */
class HomeDataCollector(private val viewModel: HomeViewModel) {
    suspend fun collect() {
        viewModel.mutableState.update { it.copy(isLoading = true, error = null, viewState = State.LOADING) }
        when (val page = viewModel.loadClasses()) {
            is Error -> viewModel.mutableState.update {
                it.copy(isLoading = false, error = page.message, viewState = State.ERROR)
            }
            is Success<*> -> {
                val home = page.data as HomeVideoCategoriesResult
                // The classes live now or soon lead the carousel, before the page's own slides.
                val live = ((viewModel.loadConfig() as? Success<*>)?.data as? LiveVideosResults)?.videos.orEmpty()
                val schedules = (BeginnerStateLoader(viewModel).load() as? Success<*>)?.data as? WeeklyScheduleResult
                val onBoarding = (viewModel.fetchAnalytics() as? Success<*>)?.data as? OnBoardingStatus
                // Kept for the offline home, which reads it (DownloadedVideosLoader).
                onBoarding?.let { viewModel.authManager.prefs.edit().putBoolean("has_onboarding_completed", it.isOnBoardingDone).apply() }
                viewModel.mutableState.update {
                    it.copy(
                        isLoading = false,
                        error = null,
                        liveVideoList = live + home.heroCarousalVideoList,
                        offlineVideoList = emptyList(),
                        weeklyScheduledResult = schedules,
                        categories = home.categoryList,
                        viewState = State.SUCCESS,
                        enableLiveCheck = home.enableLiveVideo,
                        creatorList = home.creatorList,
                        programsList = home.programList,
                        hasMeditations = schedules?.hasMeditation ?: false,
                        isOnBoardingCompleted = onBoarding?.isOnBoardingDone == true,
                    )
                }
                if (home.enableLiveVideo && viewModel.liveEvents?.isActive != true) {
                    viewModel.liveEvents = viewModel.viewModelScope.launch { PubnubEventCollector(viewModel).collect() }
                }
            }
        }
    }
}
