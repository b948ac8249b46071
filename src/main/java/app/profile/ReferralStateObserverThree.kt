/*
 * Feeds each lastName value into a ReferralInputValidator of kind 2; drop(1) skips the first value
 * the flow emits.
 */
package app.profile

import kotlinx.coroutines.flow.drop
import com.zenvevio.profile.ReferralViewModel

class ReferralStateObserverThree(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        val model = viewModel
        model.lastName.drop(1).collect(ReferralInputValidator(model, 2))
    }
}
