package app.profile

import com.zenvevio.profile.ProfileViewModel

class ProfileSyncToggle(private val viewModel: ProfileViewModel) {
    
    /**
     * Loads the member's profile, always with its preferences (includePreferences = true).
     */
    suspend fun loadProfile() = viewModel.userProfileDataSource.getUserProfile(includePreferences = true)
}
