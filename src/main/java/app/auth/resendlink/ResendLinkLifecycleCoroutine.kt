/*
 * Reruns the observer each time the fragment's view lifecycle reaches lifeState, cancels it when
 * the lifecycle drops below, and suspends until that lifecycle is destroyed.
 */
package app.auth.resendlink

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.auth.resetpass.resendlink.ResendPasswordLinkFragment

internal suspend fun ResendLinkLifecycleCoroutine(
    fragment: Fragment,
    lifeState: Lifecycle.State,
    screen: ResendPasswordLinkFragment
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifeState) {
        ResendLinkObserverCoroutine(screen)
    }
}
