package personalinfo

import com.zenvevio.data.UserProfile

/** The personal-info screen's data: not loaded yet, or the member's profile. */
sealed class ProfileUiState {
    object Idle : ProfileUiState()

    data class DataLoaded(val data: UserProfile) : ProfileUiState()
}

/** The outcome of saving the personal info: none yet, saved, or failed with the server's [Error.message]. */
sealed class ProfileActionState {
    object None : ProfileActionState()

    object Success : ProfileActionState()

    data class Error(val message: String) : ProfileActionState()
}

/** The start value of the personal-info screen's outcome. */
object PersonalInfoEvent {
    val Idle: ProfileActionState = ProfileActionState.None
}
