/*
 * Sends every refresh state emission to the action-1 collector, suspending until cancelled.
 */
package app.profile.billing

import com.zenvevio.profile.billingsubscription.BillingSubscriptionFragment

suspend fun BillingSubscriptionFragment.collectRefreshFlow(){
    refreshViewModel.state.collect(StateCollector(this, 1))
}
