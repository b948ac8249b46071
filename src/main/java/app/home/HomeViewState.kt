/*
 * Holds what the home screen renders, namely the profile, live and offline videos, weekly
 * schedule, categories, creators and programs, together with loading, error, licence, onboarding
 * and workout-level flags. Every field has a default, so a no-argument instance is a valid initial
 * state.
 */
package app.home

import com.zenvevio.data.Creator
import com.zenvevio.data.Programs
import com.zenvevio.data.State
import com.zenvevio.data.VideoCategory
import com.zenvevio.data.UserProfile
import com.zenvevio.data.Video
import com.zenvevio.data.WeeklyScheduleResult
import formatting.TextFormatter

data class HomeViewState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val userInfo: UserProfile? = null,
    val liveVideoList: List<Video> = emptyList(),
    val offlineVideoList: List<Video> = emptyList(),
    val weeklyScheduledResult: WeeklyScheduleResult? = null,
    val categories: List<VideoCategory> = emptyList(),
    val viewState: State = State.INITIAL,
    var selectedWorkoutLevel: String = TextFormatter.format("beginner") ?: "",
    val hasActiveLicence: Boolean = false,
    val isOnBoardingCompleted: Boolean = false,
    val enableLiveCheck: Boolean = false,
    val workoutLevelLoading: Boolean = false,
    val workoutLevelError: String? = null,
    val creatorList: List<Creator> = emptyList(),
    val programsList: List<Programs> = emptyList(),
    val currentPosition: Int = 0,
    val hasMeditations: Boolean = false
)
