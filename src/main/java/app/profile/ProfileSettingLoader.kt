package app.profile

import app.profile2.ProfileTitlesLoader
import app.profile2.ScopeHolder
import com.zenvevio.profile.ProfileSettingViewModel
import kotlinx.coroutines.withContext

class ProfileSettingLoader(private val viewModel: ProfileSettingViewModel) {
    
    suspend fun load() {
        viewModel.loadingState.zzg(false)
        // Throws ClassCastException unless scopeHolder is a ScopeHolder; its dispatcher is needed
        // below.
        val scopeHolder = viewModel.scopeHolder as ScopeHolder
        // The titles are loaded on the holder's own dispatcher.
        viewModel.settingFlow.zzg(withContext(scopeHolder.dispatcher, ProfileTitlesLoader(scopeHolder)))
    }
}
