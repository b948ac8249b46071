/*
 * Pipes the view model's fifthState into a ReferralStateCollector for the fragment, tagged 4.
 */
package app.profile

import com.zenvevio.profile.ReferralFragment

class ReferralFifthCollector(private val fragment: ReferralFragment) {
    suspend operator fun invoke() {
        val model = fragment.viewModel()
        model.fifthState.collect(ReferralStateCollector(fragment, 4))
    }
}
