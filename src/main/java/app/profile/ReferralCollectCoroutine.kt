/*
 * Starts five referral collectors in parallel, each in its own coroutine, for as long as the
 * fragment's view lifecycle is at least minActiveState.
 */
package app.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.zenvevio.profile.ReferralFragment

suspend fun Fragment.ReferralCollectCoroutine(minActiveState: Lifecycle.State, fragment: ReferralFragment) {
    // repeatOnLifecycle cancels all five when the view drops below that state and relaunches fresh
    // ones when it returns.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
        launch { ReferralFirstCollector(fragment)() }
        launch { ReferralSecondCollector(fragment)() }
        launch { ReferralThirdCollector(fragment)() }
        launch { ReferralFourthCollector(fragment)() }
        launch { ReferralFifthCollector(fragment)() }
    }
}
