/*
 * Runs RegistrationFragmentLauncher in a block that restarts each time the view lifecycle reaches
 * the given state and is cancelled when the lifecycle drops below that state. run() suspends until
 * that lifecycle is destroyed. Call it only once the fragment's view exists, because
 * viewLifecycleOwner throws IllegalStateException otherwise.
 */
package registration.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.auth.registration.RegistrationFragment

class RegistrationLifecycleCoroutine(
        private val activity: Fragment,
        private val lifecycle: Lifecycle.State,
        private val fragment: RegistrationFragment) {

    suspend fun run() {
        activity.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycle) {
            RegistrationFragmentLauncher(fragment, null).invoke(this, null)
        }
    }
}
