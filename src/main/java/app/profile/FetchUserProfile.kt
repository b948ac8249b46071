/*
 * Sends a preference update for the signed-in user and reports the outcome through
 * profileSettingEvents; with no credentials, the email and id both fall back to empty strings.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.bridge.ErrorState
import app.bridge.SuccessState
import app.result.Error
import app.result.Success
import com.zenvevio.data.UserProfile
import com.zenvevio.profile.ProfileViewModel
import kotlinx.coroutines.launch

fun ProfileViewModel.fetchUserProfile(selectedId: String?) {
  viewModelScope.launch {
    when (
      val result = taggedHandler.updateUserPreferences(
        userName = null,
        emailId = authManager.getCredentials()?.emailId ?: "",
        genreId = if (hasAccessFlow.value) selectedId else null,
        id = authManager.getCredentials()?.emailId ?: ""
      )
    ) {
      is Success -> {
        // Success carries a new, empty UserProfile rather than data from result, so observers
        // learn only that the update succeeded.
        profileSettingEvents.value =
          SuccessState(UserProfile())
      }

      is Error -> {
        profileSettingEvents.value = ErrorState(
          result.message
        )
      }
    }
  }
}
