/*
 * Suspends while collecting eventState and hands every emitted value to the collector's kind 1
 * branch.
 */
package app.bridge

import com.zenvevio.profile.personalinfo.PersonalInfoFragment

class ObserveAkFlowJob(
    private val fragment: PersonalInfoFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.eventState
            .collect(PersonalInfoCollector(1, fragment))
    }
}
