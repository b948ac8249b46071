package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import errors.BillingError
import errors.ErrorStatus

/**
 * A screen that buys a subscription: every purchase outcome the billing manager reports ends in
 * [onPurchaseUpdated] (an error as no purchase with the error's code); a failed loading of the subscriptions
 * ends in [onError].
 */
interface SubscriptionCallback : PurchaseListener {
    fun onPurchaseUpdated(purchase: Purchase?, billingResult: BillingResult)

    override fun onPurchaseResult(purchase: Purchase?, billingResult: BillingResult) = onPurchaseUpdated(purchase, billingResult)

    override fun onError(error: BillingError) = onPurchaseUpdated(
        null,
        BillingResult.newBuilder().setResponseCode(error.code).setDebugMessage(error.message.orEmpty()).build()
    )

    override fun onPurchaseVerified() {}

    fun onError(status: ErrorStatus) {}
}
