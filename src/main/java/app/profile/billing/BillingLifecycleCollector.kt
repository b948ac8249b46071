/*
 * Collects the licence and refresh flows in parallel while the view lifecycle is at least the
 * given state; dropping below it cancels both, and returning restarts them.
 */
package app.profile.billing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvevio.profile.billingsubscription.BillingSubscriptionFragment
import kotlinx.coroutines.launch

suspend fun BillingSubscriptionFragment.collectBillingLifecycle(state: Lifecycle.State) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        launch { collectLicenceFlow() }
        launch { collectRefreshFlow() }
    }
}
