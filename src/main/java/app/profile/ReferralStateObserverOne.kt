/*
 * Feeds each email value into a ReferralInputValidator of kind 0; drop(1) skips the first value
 * the flow emits.
 */
package app.profile

import kotlinx.coroutines.flow.drop
import com.zenvevio.profile.ReferralViewModel

class ReferralStateObserverOne(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        val model = viewModel
        model.email.drop(1).collect(ReferralInputValidator(model, 0))
    }
   }
