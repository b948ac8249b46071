/*
 * Suspends while collecting the view model's actionState and sends every value to the collector's
 * kind 0 branch.
 */
package app.bridge

import com.zenvevio.profile.personalinfo.PersonalInfoFragment

class ObserveAiFlowJob(
    private val fragment: PersonalInfoFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.actionState
            .collect(PersonalInfoCollector(0, fragment))
    }
}
