/*
 * Feeds the refresh view model's state into a fragment-bound ProfileSettingCollector tagged 4.
 */
package app.profile

import com.zenvevio.profile.ProfileSettingFragment

class ProfileSettingRefreshObserver(private val fragment: ProfileSettingFragment) {
    
    suspend fun observe() {
        fragment.refreshViewModel.state.collect(ProfileSettingCollector(fragment, 4))
    }
}
