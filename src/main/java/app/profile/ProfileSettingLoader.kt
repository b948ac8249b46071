/*
 * Clears the settings loading flag, then loads the profile titles and publishes the resulting list
 * to the setting flow.
 */
package app.profile

import app.profile2.ProfileTitlesLoader
import app.profile2.ScopeHolder
import com.zenvevio.profile.ProfileSettingViewModel
import com.zenvevio.data.ProfileTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ProfileSettingLoader(private val viewModel: ProfileSettingViewModel) {
    
    suspend fun load() {
        viewModel.loadingState.value = false
        // This cast throws ClassCastException if the view model's holder is any other type, before
        // any loading starts.
        val scopeHolder = viewModel.scopeHolder as ScopeHolder
        // The titles are loaded on the holder's own dispatcher.
        viewModel.settingFlow.value = withContext(scopeHolder.dispatcher, ProfileTitlesLoader(scopeHolder, null) as suspend CoroutineScope.() -> List<ProfileTitle>)
    }
}
