/*
 * Sends every licence state emission to the action-0 collector, suspending until cancelled.
 */
package app.profile.billing

import com.zenvevio.profile.billingsubscription.BillingSubscriptionFragment

suspend fun BillingSubscriptionFragment.collectLicenceFlow(){
    viewModel.licenceFlow.collect(StateCollector(this, 0))
}
