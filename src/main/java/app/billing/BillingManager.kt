/*
 * Wraps a Play billing client for the screens: connecting, querying subscription products,
 * launching the purchase flow and restoring owned subscriptions. startConnection gates every
 * client call, running a block immediately when the client is ready or after a successful set-up.
 * Purchases arriving through onPurchasesUpdated, and those found by restorePurchases, each go
 * through verifyPurchase, which checks an RSA signature against publicKey before reporting.
 * Results reach the screens through the purchaseListener, BillingListener and
 * BillingConnectionListener callbacks; scope, purchaseListener and responseHandler are set from
 * outside, and while any of them is null the calls that use it do nothing.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zenvevio.data.Subscriptions
import billing.BillingListener
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import org.json.JSONObject
import playbilling.PlayBillingStandIn
import errors.BillingError
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.ErrorReporter
import app.data.VideoDataSource as ResponseHandler

class BillingManager(context: Context) : PurchasesUpdatedListener {
    /**
     * Created in init with this manager as its PurchasesUpdatedListener, so purchase updates from
     * the client arrive at onPurchasesUpdated.
     */
    val billingClient: BillingClient
    /**
     * Decoded as Base64 into an X.509-encoded RSA public key by verifyPurchase; an empty value
     * makes verification stop early, and an undecodable key spec throws.
     */
    val publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
    /**
     * setListener launches into this scope; while it is null, no BillingConnectionListener is ever
     * notified.
     */
    var scope: CoroutineScope? = null
    /**
     * Every report goes through a safe call, so purchase results and errors are silently dropped
     * while this is null.
     */
    var purchaseListener: PurchaseListener? = null
    var responseHandler: ResponseHandler? = null

    init {
        billingClient = PlayBillingStandIn(context, this)
    }

    /**
     * Runs listener once the billing service is connected; a purchase it returns is reported to the purchase
     * listener as verified and OK. A failed set-up is reported to the purchase listener as an error.
     */
    fun startConnection(listener: () -> Any?) {
        if (billingClient.isReady) {
            onConnected(listener)
            return
        }
        // The listener runs only when set-up finishes with OK; any other set-up result goes to the
        // purchase listener as an error, and the listener block is never run.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onConnected(listener)
                } else {
                    purchaseListener?.onError(BillingError(billingResult.responseCode, billingResult.debugMessage))
                }
            }

            // Disconnection is not handled here; the next startConnection call sees isReady false
            // and starts a new connection.
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Also reached from restorePurchases, so restored purchases follow the same rules as fresh
     * ones.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            0 -> {
                // An OK result with a null or empty list is reported once as a null purchase with
                // that result; a non-empty list is verified one purchase at a time.
                if (purchases == null || purchases.isEmpty()) {
                    purchaseListener?.onPurchaseResult(null, billingResult)
                    return
                }
                purchases.forEach(::verifyPurchase)
            }
            else -> purchaseListener?.onError(BillingError(billingResult.responseCode, billingResult.debugMessage))
        }
    }

    /**
     * Every return@verification leaves the labelled block and falls through to the report with
     * response code 4 at the end. Only the verified path returns from the function itself,
     * skipping that report.
     */
    fun verifyPurchase(purchase: Purchase) {
        run verification@{
            // Only purchases whose state is not 4 are verified.
            if (JSONObject(purchase.originalJson).optInt("purchaseState", 1) == 4) return@verification
            // A missing JSON body, key or signature is reported to ErrorReporter, and the purchase
            // is not verified.
            if (purchase.originalJson.isNullOrEmpty() || publicKey.isNullOrEmpty() || purchase.signature.isNullOrEmpty()) {
                ErrorReporter.report()
                return@verification
            }

            // These two failures are rethrown rather than falling through, so they escape
            // verifyPurchase and the purchase listener hears nothing.
            val key = try {
                val savedBytes = Base64.decode(publicKey, 0)
                KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(savedBytes))
            } catch (e1: NoSuchAlgorithmException) {
                throw RuntimeException(e1)
            } catch (e2: InvalidKeySpecException) {
                ErrorReporter.report()
                throw IllegalArgumentException(e2)
            }

            // A signature that is not valid Base64 is reported, and the method ends with the
            // failure report below.
            val sigBytes = try {
                Base64.decode(purchase.signature, 0)
            } catch (e: IllegalArgumentException) {
                ErrorReporter.report()
                return@verification
            }

            try {
                val signature = Signature.getInstance("SHA1withRSA")
                signature.initVerify(key)
                // The signature is checked over the UTF-8 bytes of the purchase JSON, against the
                // Base64-decoded signature.
                signature.update(purchase.originalJson?.toByteArray(Charsets.UTF_8))

                // A signature that does not match is reported to ErrorReporter and treated like
                // the other failures.
                if (!signature.verify(sigBytes)) {
                    ErrorReporter.report()
                    return@verification
                }
            } catch (e: NoSuchAlgorithmException) {
                ErrorReporter.report()
                return@verification
            } catch (e: InvalidKeyException) {
                ErrorReporter.report()
                return@verification
            } catch (e: SignatureException) {
                ErrorReporter.report()
                return@verification
            }

            purchaseListener?.onPurchaseVerified()
            // The block returns the purchase, so onConnected reports it with an OK result once the
            // client is connected.
            startConnection { purchase }
            return
        }
        purchaseListener?.onPurchaseResult(null, BillingResult.newBuilder().setResponseCode(4).build())
    }

    fun setListener(listener: BillingConnectionListener) {
        // The manager is passed to the listener inside a coroutine on scope, so the notification
        // runs asynchronously.
        scope?.launch { listener.onBillingReady(this@BillingManager) }
    }

    // The manager's calls on the billing client that the screens use: connecting, the product query, the
    // purchase flow and the restore of owned purchases.

    /** The data source (set by the registering screen) that the subscriptions are loaded from. */
    val dataSource: ResponseHandler?
        get() = responseHandler

    private fun onConnected(listener: () -> Any?) {
        // Only a Purchase result is reported, with an OK result; Unit or any other value returned
        // by the block is ignored.
        val result = listener()
        if (result is Purchase) {
            purchaseListener?.onPurchaseResult(result, BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build())
        }
    }

    /**
     * Queries the Play product details of productIds (of productType) and reports them to callback as
     * subscriptions, or the failure.
     */
    fun queryProducts(productIds: List<String>, productType: String, callback: BillingListener) {
        // Every id becomes a Product with the same productType; for example, ids "monthly" and
        // "yearly" with type "subs" give two Product entries in one query.
        val params = QueryProductDetailsParams.newBuilder().setProductList(productIds.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }).build()
        // The query runs only once connected; if set-up fails, callback is never called and the
        // error goes to purchaseListener instead.
        startConnection {
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Each ProductDetails becomes a Subscriptions that keeps the details object,
                    // and launchBillingFlow needs that object later.
                    callback.onProductsLoaded(ArrayList(productDetailsList.map { details ->
                        Subscriptions(productId = details.productId, name = details.name, description = details.description,
                            productDetails = details, type = details.productType)
                    }))
                } else {
                    callback.onQueryFailed(BillingError(billingResult.responseCode, billingResult.debugMessage))
                }
            }
        }
    }

    /** Opens Play's purchase screen for the subscription's product (its first offer). */
    fun launchBillingFlow(activity: Activity, subscriptions: Subscriptions) {
        val productDetails = subscriptions.productDetails
        // Without product details the flow cannot be built, so an ITEM_UNAVAILABLE error is
        // reported and nothing is launched.
        if (productDetails == null) {
            purchaseListener?.onError(BillingError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "No product details for ${subscriptions.productId}"))
            return
        }
        // Uses the first offer's token, and an empty string when the product has no offer list or
        // the list is empty.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build()
        )).build()
        startConnection {
            val result = billingClient.launchBillingFlow(activity, params)
            // Only a failed launch is reported here; an OK result sends no report from this
            // method.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                purchaseListener?.onError(BillingError(result.responseCode, result.debugMessage))
            }
        }
    }

    /**
     * The subscriptions the Play account already owns: each is verified and reported to the purchase listener;
     * with none, a null purchase (OK) is reported.
     */
    fun restorePurchases() {
        startConnection {
            // Queries only the SUBS product type, and hands the result straight to
            // onPurchasesUpdated for the same verification and reporting.
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
        }
    }
}
