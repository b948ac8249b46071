/*
 * Runs collectUiState each time the host's view lifecycle reaches the given state and cancels it
 * when the lifecycle drops below that state. The call suspends until that lifecycle is destroyed.
 */
package auth.passwordlink

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment

suspend fun SendPasswordLinkFragment.lifecycleObserverSuspend(hostFragment: Fragment, lifecycle: Lifecycle.State) {
    hostFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycle) {
        collectUiState()
    }
}
