/*
 * Feeds the view model's first flow into a fragment-bound ProfileSettingCollector tagged 1.
 */
package app.profile

import com.zenvevio.profile.ProfileSettingFragment

class ProfileSettingFirstObserver(private val fragment: ProfileSettingFragment) {
    
    suspend fun observe() {
        fragment.viewModel.firstFlow.collect(ProfileSettingCollector(fragment, 1))
    }
}
