/*
 * Casts the fragment's shared view model to RefreshSharedViewModel and collects its state into the
 * collector's fallback branch, so a different type throws ClassCastException.
 */
package app.bridge

import com.zenvevio.base.android.shareviewmodel.RefreshSharedViewModel
import com.zenvevio.profile.personalinfo.PersonalInfoFragment

class ObserveRefreshFlowJob(
    private val fragment: PersonalInfoFragment,
) {
    suspend operator fun invoke() {
        (fragment.sharedViewModel.value as RefreshSharedViewModel).state
            .collect(PersonalInfoCollector(4, fragment))
    }
}
