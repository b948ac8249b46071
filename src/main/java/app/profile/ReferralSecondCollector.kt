/*
 * Pipes the view model's secondState into a ReferralStateCollector for the fragment, tagged 1.
 */
package app.profile

import com.zenvevio.profile.ReferralFragment

class ReferralSecondCollector(private val fragment: ReferralFragment) {
    suspend operator fun invoke() {
        val model = fragment.viewModel()
        model.secondState.collect(ReferralStateCollector(fragment, 1))
    }
}
