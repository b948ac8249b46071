package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import errors.BillingError

/**
 * Where the billing manager reports purchases: a verified purchase (or none) with the billing result, an
 * error of the purchase flow, and the moment a purchase passed the signature check.
 */
interface PurchaseListener {
    fun onPurchaseResult(purchase: Purchase?, billingResult: BillingResult)

    fun onError(error: BillingError)

    fun onPurchaseVerified()
}
