package app.home

import com.zenvevio.data.State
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
    val categories: List<Any?> = emptyList(),
    val viewState: State = State.INITIAL,
    var selectedWorkoutLevel: String = TextFormatter.format("beginner") ?: "",
    val hasActiveLicence: Boolean = false,
    val isOnBoardingCompleted: Boolean = false,
    val enableLiveCheck: Boolean = false,
    val workoutLevelLoading: Boolean = false,
    val workoutLevelError: String? = null,
    val creatorList: List<Any?> = emptyList(),
    val programsList: List<Any?> = emptyList(),
    val currentPosition: Int = 0,
    val hasMeditations: Boolean = false
)
