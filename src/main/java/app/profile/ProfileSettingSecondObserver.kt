/*
 * Feeds the view model's second flow into a fragment-bound ProfileSettingCollector tagged 2.
 */
package app.profile

import com.zenvevio.profile.ProfileSettingFragment

class ProfileSettingSecondObserver(private val fragment: ProfileSettingFragment) {
    
    suspend fun observe() {
        fragment.viewModel.secondFlow.collect(ProfileSettingCollector(fragment, 2))
    }
}
