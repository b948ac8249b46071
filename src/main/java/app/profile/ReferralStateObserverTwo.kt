/*
 * Feeds each firstName value into a ReferralInputValidator of kind 1; drop(1) skips the first
 * value the flow emits.
 */
package app.profile

import kotlinx.coroutines.flow.drop
import com.zenvevio.profile.ReferralViewModel

class ReferralStateObserverTwo(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        val model = viewModel
        model.firstName.drop(1).collect(ReferralInputValidator(model, 1))
    }
 }
