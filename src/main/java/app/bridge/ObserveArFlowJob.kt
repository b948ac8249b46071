/*
 * Collects combinedState until cancelled, and each value reaches the collector's kind 3 branch,
 * which toggles the save button.
 */
package app.bridge

import com.zenvevio.profile.personalinfo.PersonalInfoFragment

class ObserveArFlowJob(
    private val fragment: PersonalInfoFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.combinedState
            .collect(PersonalInfoCollector(3, fragment))
    }
}
