package app.profile

import app.flow.CollectorState
import com.zenvevio.profile.ReferralViewModel

class ReferralStateObserverOne(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        val model = viewModel
        // Email uses validator index 0, which differs from the order the fields appear in.
        model.email.collect(kotlinx.coroutines.flow.zzx(CollectorState(), 1, ReferralInputValidator(model, 0)))
    }
   }
