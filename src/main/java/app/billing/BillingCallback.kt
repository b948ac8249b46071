package app.billing

import billing.BillingEventListener
import com.android.billingclient.api.BillingResult
import errors.BillingError

/**
 * A screen that restores purchases (settings) hears from the billing manager: the work started, the billing
 * service failed with an error, or the network did; a purchase failed; the subscriptions on offer (which a
 * restored purchase is matched against). It registers like the subscription options screen
 * (BillingManager.setListener): the events of [BillingEventListener] arrive here under the settings' names.
 */
interface BillingCallback : BillingEventListener {
    fun onLoading()

    fun onBillingError(error: BillingError)

    fun onNetworkError()

    fun onPurchaseError(error: BillingError)

    /** The settings list is not held up while the plans load (a restore shows its own loading). */
    override fun onBillingSetupStarted() {}

    override fun onProductDetailsError(billingResult: BillingResult) =
        onBillingError(BillingError(billingResult.responseCode, billingResult.debugMessage))

    override fun onBillingIdle() {}

    override fun onPurchaseError(it: BillingResult) = onPurchaseError(BillingError(it.responseCode, it.debugMessage))
}
