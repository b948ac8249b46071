package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.zenvevio.data.Subscriptions
import errors.ErrorStatus

/**
 * The answer of the product query for the licences on offer: each subscription gets its Play product details and
 * price (one whose product Play does not know can be neither shown with a price nor bought, so it is left out),
 * and the list goes to the callback's onSubscriptionsLoaded when it is a BillingEventListener. A failed query is reported as an error.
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
        val withDetails = subscriptions.mapNotNull { subscription ->
            val details = productDetailsList.firstOrNull { it.productId == subscription.productId } ?: return@mapNotNull null
            val phase = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
            val price = phase?.priceAmountMicros?.div(1_000_000.0)
            subscription.copy(
                productDetails = details,
                name = details.name,
                formattedPrice = phase?.formattedPrice,
                priceCurrencyCode = phase?.priceCurrencyCode,
                type = details.productType,
                // The option's row shows a year's price for a yearly plan, else the month's.
                actualPrice = price,
                discountPrice = price,
                pricePerMonth = if (subscription.period == "P1Y") price?.div(12) else price,
            )
        }
        listener?.onSubscriptionsLoaded(ArrayList(withDetails))
    }
}
