/*
 * Runs LoginLaunchCoroutine whenever the fragment's view lifecycle reaches the given state,
 * cancelling it when the lifecycle falls below that state and starting it again on return.
 */
package app.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.auth.login.LoginFragment

class LoginObserverCoroutine(val fragment: Fragment,
                             val lifecycleState: Lifecycle.State,
                             val loginFragment: LoginFragment) {
    suspend fun run() {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(lifecycleState) {
            LoginLaunchCoroutine(loginFragment, null).invoke(this, null)
        }
    }
}
