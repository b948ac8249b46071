/*
 * Pipes the view model's fourthState into a ReferralStateCollector for the fragment, tagged 3.
 */
package app.profile

import com.zenvevio.profile.ReferralFragment

class ReferralFourthCollector(private val fragment: ReferralFragment) {
    suspend operator fun invoke() {
        val model = fragment.viewModel()
        model.fourthState.collect(ReferralStateCollector(fragment, 3))
    }
}
