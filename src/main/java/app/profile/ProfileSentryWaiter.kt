/*
 * Suspends on the profile view model's sentry and returns the result of zzm.
 */
package app.profile

import com.zenvevio.profile.ProfileViewModel

class ProfileSentryWaiter(private val viewModel: ProfileViewModel) {
    
    suspend fun await() = viewModel.sentry.zzm()
}
