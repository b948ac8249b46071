/*
 * Collects the view model's event flow into a ProfileLoadFailed collector built for this fragment,
 * suspending while the collection runs.
 */
package app.splash

import app.hilt.fragment.ProfileLoadFailed
import com.zenvevio.splash.SplashFragment
import com.zenvevio.splash.SplashViewModel

suspend fun collectSplashEvents(fragment: SplashFragment) {
    fragment.viewModel.eventFlow.collect(ProfileLoadFailed(19, fragment))
}
