package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.zenvevio.data.Subscriptions
import errors.ErrorStatus

/**
 * The answer of the product query for the licences on offer: each subscription gets its Play product details
 * (a subscription whose product Play does not know keeps none), and the list goes to the callback's
 * onSubscriptionsLoaded when it is a BillingEventListener. A failed query is reported as an error.
 * Kind 0 is the subscription options' query.
 */
class ProductDetailsHandler(
    private val callback: SubscriptionCallback,
    private val billingManager: BillingManager,
    private val subscriptions: List<Subscriptions>,
    private val kind: Int,
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        val listener = callback as? billing.BillingEventListener
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            listener?.onProductDetailsError(billingResult) ?: callback.onError(ErrorStatus(billingResult.responseCode, billingResult.debugMessage))
            return
        }
        val withDetails = subscriptions.map { subscription ->
            val details = productDetailsList.firstOrNull { it.productId == subscription.productId }
            if (details == null) subscription else subscription.copy(
                productDetails = details,
                name = details.name,
                formattedPrice = details.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice,
                priceCurrencyCode = details.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode,
                type = details.productType,
            )
        }
        listener?.onSubscriptionsLoaded(ArrayList(withDetails))
    }
}
