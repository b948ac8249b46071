package app.profile

import app.flow.CollectorState
import com.zenvevio.profile.ReferralViewModel

class ReferralStateObserverTwo(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        val model = viewModel
        // First name uses validator index 1.
        model.firstName.collect(kotlinx.coroutines.flow.zzx(CollectorState(), 1, ReferralInputValidator(model, 1)))
    }
 }
