/*
 * Collects the view model's stateFlow into a type-0 collector, suspending while collection runs.
 */
package app.profile

import com.zenvevio.profile.ProfileSettingFragment

suspend fun viewModelCollectJob(
    fragment: ProfileSettingFragment,
) {
    fragment.viewModel.run {
        stateFlow
            .collect(ProfileSettingCollector(
                fragment = fragment,
                type = 0
            ))
    }
}
