/*
 * Feeds the view model's third flow into a fragment-bound ProfileSettingCollector tagged 3.
 */
package app.profile

import com.zenvevio.profile.ProfileSettingFragment

class ProfileSettingThirdObserver(private val fragment: ProfileSettingFragment) {
    
    suspend fun observe() {
        fragment.viewModel.thirdFlow.collect(ProfileSettingCollector(fragment, 3))
    }
}
