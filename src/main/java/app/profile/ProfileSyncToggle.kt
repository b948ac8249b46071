package app.profile

import com.zenvevio.profile.ProfileViewModel

class ProfileSyncToggle(private val viewModel: ProfileViewModel) {
    
    /**
     * Always passes forceSync = true; nothing alternates between calls despite the name.
     */
    suspend fun toggle() = viewModel.userProfileDataSource.getUserProfile(includePreferences = true)
}
