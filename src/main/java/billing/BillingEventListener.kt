package billing

import app.billing.BillingConnectionListener
import app.billing.BillingManager
import app.billing.SubscriptionCallback
import app.billing.SubscriptionLoader
import com.android.billingclient.api.BillingResult
import com.zenvevio.data.Subscriptions
import kotlinx.coroutines.launch

/**
 * What the billing manager tells the subscription options screen: set-up, the subscriptions on offer (the
 * licences with a Play product, with their product details), and errors of the product query or a purchase.
 * Once the manager is ready, the subscriptions are loaded for it.
 */
interface BillingEventListener : BillingConnectionListener {
    fun onBillingSetupStarted()

    fun onProductDetailsError(billingResult: BillingResult)

    fun onBillingIdle()

    fun onPurchaseError(it: BillingResult)

    fun onSubscriptionsLoaded(subscriptions: ArrayList<Subscriptions>)

    override fun onBillingReady(billingManager: BillingManager) {
        onBillingSetupStarted()
        billingManager.scope?.launch { SubscriptionLoader(billingManager, this@BillingEventListener as SubscriptionCallback).invoke(this) }
    }
}
