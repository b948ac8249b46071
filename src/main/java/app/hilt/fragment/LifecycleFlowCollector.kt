/*
 * Starts LoadPostsCoroutine from the callback and binding whenever the fragment's view lifecycle
 * reaches lifecycleState. The coroutine is cancelled when the lifecycle drops below that state.
 */
package app.hilt.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.hilt.databinding.LifeStyleErrorBinding
import kotlinx.coroutines.CoroutineScope

/** Runs [LoadPostsCoroutine] each time the fragment's view lifecycle reaches [lifecycleState]. */
class LifecycleFlowCollector(
    private val activity: Fragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: LifeStyleErrorBinding,
    private val callback: LifeStylePostsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This call suspends until the view lifecycle is destroyed. viewLifecycleOwner throws if
        // the fragment has no view yet.
        activity.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState, LoadPostsCoroutine(callback, flow))
    }
}
