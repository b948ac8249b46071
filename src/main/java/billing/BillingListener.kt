package billing

import com.zenvevio.data.Subscriptions
import errors.BillingError

/**
 * What the billing manager tells a screen that buys a subscription after sign-in: the products it can offer,
 * and how a purchase, a restore or a query ended.
 */
interface BillingListener {
    fun onPurchaseStarted()

    fun onPurchaseFailed(errorMessage: BillingError)

    fun onProductsLoaded(availableProducts: ArrayList<Subscriptions>)

    fun onRestoreFinished()

    fun onQueryFailed(errorMessage: BillingError)
}
