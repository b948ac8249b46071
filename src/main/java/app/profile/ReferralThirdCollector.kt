package app.profile

import com.zenvevio.profile.ReferralFragment

class ReferralThirdCollector(private val fragment: ReferralFragment) {
    suspend operator fun invoke() {
        val model = fragment.viewModel()
        // Index 2 tells the shared collector this stream is the third state.
        model.thirdState.collect(ReferralStateCollector(fragment, 2))
    }
}
