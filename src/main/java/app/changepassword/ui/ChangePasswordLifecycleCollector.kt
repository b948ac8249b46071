/*
 * Runs ObserveLifecycleFlow for the fragment each time the host's view lifecycle reaches the given
 * state, and cancels it when the lifecycle drops below that state. collect suspends until that
 * lifecycle is destroyed.
 */
package app.changepassword.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.profile.changepassword.ChangePasswordFragment

class ChangePasswordLifecycleCollector(
    private val hostFragment: Fragment,
    private val lifecycle: Lifecycle.State,
    private val fragment: ChangePasswordFragment
) {

    suspend fun collect() {
        val viewLifecycle = hostFragment.viewLifecycleOwner.lifecycle
        viewLifecycle.repeatOnLifecycle(lifecycle, ObserveLifecycleFlow(fragment))
    }
}
