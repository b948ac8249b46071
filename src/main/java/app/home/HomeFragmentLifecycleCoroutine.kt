/*
 * Runs HomeLaunchContinuation on the receiver each time the given fragment's view lifecycle
 * reaches minActiveState, and cancels it when the lifecycle drops below that state.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.zenvevio.home.HomeFragment

suspend fun HomeFragment.homeFragmentLifecycleCoroutine(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
) {
    // This throws unless the fragment's view exists.
    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    lifecycle.repeatOnLifecycle(minActiveState) {
        (HomeLaunchContinuation(this@homeFragmentLifecycleCoroutine, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
