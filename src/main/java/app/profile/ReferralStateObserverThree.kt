package app.profile

import app.flow.CollectorState
import com.zenvevio.profile.ReferralViewModel

class ReferralStateObserverThree(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        val model = viewModel
        // Last name uses validator index 2.
        model.lastName.collect(kotlinx.coroutines.flow.zzx(CollectorState(), 1, ReferralInputValidator(model, 2)))
    }
}
