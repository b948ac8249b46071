/*
 * Runs five collectors for the profile settings fragment inside repeatOnLifecycle on its view
 * lifecycle. Each collector is relaunched as a child coroutine whenever the view reaches the given
 * state, and cancelled when the view drops below it. The call suspends until that lifecycle is
 * destroyed.
 */
package app.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.zenvevio.profile.ProfileSettingFragment

suspend fun lifecycleCollectJob(
    context: Fragment,
    lifecycleOwner: Lifecycle.State,
    fragment: ProfileSettingFragment
) {
    context.viewLifecycleOwner.lifecycle.let {
        it.repeatOnLifecycle(lifecycleOwner) {
            launch { viewModelCollectJob(fragment) }
            launch { ProfileSettingFirstObserver(fragment).observe() }
            launch { ProfileSettingSecondObserver(fragment).observe() }
            launch { ProfileSettingThirdObserver(fragment).observe() }
            launch { ProfileSettingRefreshObserver(fragment).observe() }
        }
    }
}
