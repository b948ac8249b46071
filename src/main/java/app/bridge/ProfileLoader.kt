/*
 * Fetches the user profile through the repository and reports the outcome to the view model's
 * event holder as a SuccessState or an ErrorState.
 */
package app.bridge

import app.result.Error
import app.result.Success
import com.zenvevio.data.UserProfile
import com.zenvevio.profile.personalinfo.PersonalInfoViewModel

class ProfileLoader(val viewModel: PersonalInfoViewModel) {

    suspend fun load() {
        val response = viewModel.userRepository.getUserProfile(true)
        // Any other response type emits nothing.
        when (response) {
            is Success<*> -> viewModel.eventMutable.zzg(SuccessState((response as Success<*>).data as UserProfile))
            is Error -> viewModel.eventMutable.zzg(ErrorState((response as Error).message))
        }
    }
}
