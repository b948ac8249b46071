/*
 * Runs a SplashLaunchBlock for the fragment each time the view lifecycle reaches state, cancels it
 * when the lifecycle falls below that state, and returns once the lifecycle is destroyed.
 */
package app.splash

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.splash.SplashFragment

suspend fun runSplashLifecycle(activity: Fragment, state: Lifecycle.State, fragment: SplashFragment) {
    activity.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) { SplashLaunchBlock(fragment, null).invoke(this, null) }
}
