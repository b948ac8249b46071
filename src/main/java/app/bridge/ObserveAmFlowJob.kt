/*
 * Collects nameState until cancelled and sends each value to the collector's kind 2 branch.
 */
package app.bridge

import com.zenvevio.profile.personalinfo.PersonalInfoFragment

class ObserveAmFlowJob(
    private val fragment: PersonalInfoFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.nameState
            .collect(PersonalInfoCollector(2, fragment))
    }
}
