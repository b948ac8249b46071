// Stand-in for Google Play's billing service (the Play Store app that the Play Billing library binds to),
// which can't be had here. It answers as for a Play account that has bought nothing: it connects, knows no
// product details, owns no purchase, and a purchase flow ends without a purchase (USER_CANCELED). Only a
// test's own call (PlayBillingStandIn.products / ownedPurchases / nextPurchase) makes it answer otherwise.
package playbilling

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class PlayBillingStandIn(context: Context, private val purchasesUpdatedListener: PurchasesUpdatedListener) : BillingClient() {

    companion object {
        /** The products Play's catalogue knows, as the JSON Play answers with; none unless a test adds some. */
        @JvmStatic
        val products: MutableList<String> = mutableListOf()

        /** Purchases the Play account owns (queryPurchasesAsync); none unless a test adds some. */
        @JvmStatic
        val ownedPurchases: MutableList<Purchase> = mutableListOf()

        /** The purchase the next purchase flow completes with; none (the flow is cancelled) unless a test sets one. */
        @JvmStatic
        @Volatile
        var nextPurchase: Purchase? = null

        /** Every call the app made, in order (method names), for tests to read. */
        @JvmStatic
        val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

        /** Back to an account that has bought nothing. */
        @JvmStatic
        fun reset() {
            products.clear()
            ownedPurchases.clear()
            nextPurchase = null
            calls.clear()
        }
    }

    private var state = ConnectionState.DISCONNECTED

    private fun result(code: Int, message: String = ""): BillingResult =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    private fun unsupported(): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not offered by the stand-in")

    override fun getConnectionState(): Int = state

    override fun isReady(): Boolean = state == ConnectionState.CONNECTED

    override fun startConnection(listener: BillingClientStateListener) {
        calls += "startConnection"
        state = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        state = ConnectionState.CLOSED
    }

    override fun isFeatureSupported(feature: String): BillingResult =
        if (feature == FeatureType.SUBSCRIPTIONS || feature == FeatureType.PRODUCT_DETAILS) result(BillingResponseCode.OK) else unsupported()

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        calls += "queryProductDetailsAsync"
        // The query succeeds with the details of the products the catalogue knows (none unless a test adds some;
        // the library shows the asked ids only under shrunk names, so the caller matches them by id), parsed from
        // their JSON by the library's own parser, as it parses Play's answer.
        val parse = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), products.map { parse.newInstance(it) })
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        calls += "queryPurchasesAsync"
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ArrayList(ownedPurchases))
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        calls += "queryPurchasesAsync"
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ArrayList(ownedPurchases))
    }

    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        calls += "launchBillingFlow"
        val purchase = nextPurchase
        nextPurchase = null
        if (purchase == null) {
            purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "No purchase was made"), null)
        } else {
            ownedPurchases += purchase
            purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase))
        }
        return result(BillingResponseCode.OK)
    }

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
    }

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
    }

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
    }

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), emptyList())
    }

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) {
        listener.onBillingConfigResponse(unsupported(), null)
    }

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult =
        unsupported()

    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult =
        unsupported()

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult =
        unsupported()

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) {
        listener.onAlternativeBillingOnlyTokenResponse(unsupported(), null)
    }

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) {
        listener.onExternalOfferReportingDetailsResponse(unsupported(), null)
    }

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported())
    }

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) {
        listener.onExternalOfferAvailabilityResponse(unsupported())
    }
}
