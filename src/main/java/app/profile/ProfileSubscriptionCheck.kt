/*
 * Loads videos through the settings view model's video data source and reports the outcome as a
 * boolean. Error emits false and Success emits true, and both clear the loading flag first.
 */
package app.profile

import app.result.Error
import app.result.Success
import com.zenvevio.profile.ProfileSettingViewModel

class ProfileSubscriptionCheck(private val viewModel: ProfileSettingViewModel) {
    
    suspend fun check() {
        when (viewModel.videoDataSource.loadVideos()) {
            is Error -> {
                viewModel.loadingState.value = false
                viewModel.subscriptionFlow.tryEmit(false)
            }
            is Success -> {
                viewModel.loadingState.value = false
                viewModel.subscriptionFlow.tryEmit(true)
            }
        }
    }
}
