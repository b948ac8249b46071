/*
 * Pipes the fragment view model's firstState into a ReferralStateCollector tagged 0, suspending
 * while it collects.
 */
package app.profile

import com.zenvevio.profile.ReferralFragment

class ReferralFirstCollector(private val fragment: ReferralFragment) {
        suspend operator fun invoke() {
            val model = fragment.viewModel()
            model.firstState.collect(ReferralStateCollector(fragment, 0))
        }
    }
