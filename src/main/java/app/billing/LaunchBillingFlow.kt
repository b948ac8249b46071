/*
 * Validates a single product offer, wraps it in product-details params, asks the billing client
 * for a buy intent, and on success starts ProxyBillingActivity carrying the returned
 * PendingIntent. invoke first fills a ClientConfig holder, checks the offer token, product type
 * and package name, then builds FlowParams and a SubscriptionUpdate whose account, profile and
 * replacement fields are left empty. It then reads viewModel.billingClient and stops at the first
 * missing capability, logging a code and passing a BillingResults value to notifyResult. Otherwise
 * it submits a buy-intent task and blocks the calling thread for up to 5000 ms waiting for the
 * response Bundle.
 */
package app.billing

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import billingimpl.BillingLogEvents
import billingimpl.BillingResults
import billingimpl.BuyIntentCallable
import billingimpl.ProductDetails
import billingimpl.ProductDetailsParams
import billingtasks.LegacyBuyIntentCall
import com.airbnb.epoxy.zzs
import com.android.billingclient.api.ProxyBillingActivity
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzo
import flowparams.FlowParams
import paramsbuilder.ClientConfig
import ui.HostActivity
import updateparams.SubscriptionUpdate
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Builds the billing flow parameters for a single product offer and launches the purchase screen.
 */
class LaunchBillingFlow(
    val productDetails: ProductDetails,
    val offerToken: String?,
    val viewModel: BillingManager,
    activity: HostActivity
) : () -> Unit {
    /**
     * The HostActivity passed in, kept as a plain Activity; its intent supplies the optional
     * PROXY_PACKAGE extra, and it is the context that starts ProxyBillingActivity.
     */
    val activity: Activity = activity

    /**
     * Invalid input throws before the client is touched; every later outcome except a started
     * purchase screen is reported through client.logEvent and, where a listener exists,
     * client.notifyResult, and nothing is returned.
     */
    override fun invoke() {
        // ClientConfig serves here as a mutable holder whose productDetails and offerToken fields
        // are read by the ProductDetailsParams constructor below.
        val paramsBuilder = ClientConfig(4, false)

        val details = productDetails
        paramsBuilder.productDetails = details
        // Any default token taken from the one-time offer is replaced by the constructor's token a
        // few lines down, because reaching that assignment requires a non-empty token.
        if (details.oneTimeOfferDetails() != null) {
            val defaultToken = details.oneTimeOfferDetails()!!.offerToken
            if (defaultToken != null) {
                paramsBuilder.offerToken = defaultToken
            }
        }
        // Null is mapped to an empty string, so a null and an empty offerToken both end in the
        // IllegalArgumentException below.
        val token = offerToken ?: ""

        if (TextUtils.isEmpty(token)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }

        paramsBuilder.offerToken = token
        // Mirrors the requirement that ProductDetailsParams always has product details before the
        // params object is constructed.
        val builtDetails = paramsBuilder.productDetails as ProductDetails?
        if (builtDetails == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        // Only one entry is built, so in the checks that follow the non-empty test passes and the
        // loop body guarded by i != 0 does not run.
        val params = listOf(ProductDetailsParams(paramsBuilder))
        val paramsList = ArrayList(params)

        val hasParams = !paramsList.isEmpty()
        if (!hasParams) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = paramsList[0]

        // Each entry after the first must share the first entry's productType unless it is
        // play_pass_subs; for example first subs and second inapp throws, while first subs and
        // second play_pass_subs passes.
        var i = 0
        while (i < paramsList.size) {
            val current: ProductDetailsParams? = paramsList[i]
            if (current == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                val currentDetails = current.productDetails
                if (currentDetails.productType != firstParams.productDetails.productType && currentDetails.productType != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
            i++
        }
        // The package name is read from the raw product JSON with optString, which yields an empty
        // string when the key is absent, so two entries without it compare as equal.
        val packageName = firstParams.productDetails.json.optString("packageName")
        val iterator = paramsList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The comparison is skipped when either the first or the current product is
            // play_pass_subs; the loop also visits the first entry, which trivially matches
            // itself.
            if (firstParams.productDetails.productType != "play_pass_subs" && item.productDetails.productType != "play_pass_subs" && packageName != item.productDetails.json.optString("packageName")) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val flowParams = FlowParams()
        // True only when the first product's JSON carries a non-empty packageName; this flag alone
        // is enough to require extra-params support further down.
        flowParams.packageNameSet = hasParams && !paramsList[0].productDetails.json.optString("packageName").isEmpty()
        // No account or profile id is supplied, so neither key is added to the bundle later.
        flowParams.accountId = null
        flowParams.profileId = null

        val string2 = null
        val string3 = null

        var equal = true

        if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
            equal = false
        }

        val isNotEmpty = !TextUtils.isEmpty(string2)
        if (equal && isNotEmpty) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }

        // No subscription is being replaced: a null old token and transaction id with proration
        // mode 0 keep these fields out of the extra-params test and out of the bundle.
        val updateParams = SubscriptionUpdate()
        updateParams.oldPurchaseToken = string2
        updateParams.prorationMode = 0
        updateParams.originalExternalTransactionId = string3
        flowParams.updateParams = updateParams

        // skuDetailsList stays empty for this flow, so the later bundle is built from
        // productParamsList, which holds zze.zzac applied to the validated params.
        flowParams.skuDetailsList = ArrayList<Any?>()
        flowParams.offerPersonalized = false
        flowParams.productParamsList = zze.zzac(paramsList)

        val client = viewModel.billingClient
        val hostActivity = this.activity

        // Without a registered purchases listener there is nowhere to deliver a result, so only a
        // listenerMissing log event is recorded.
        if (client.listenerHolder != null && client.listenerHolder.purchasesListener != null) {
            // A client that is not ready yields serviceUnavailable with log code 2, and no request
            // is made.
            if (!client.isReady()) {
                val notReady = BillingResults.serviceUnavailable
                client.logEvent(BillingLogEvents.build(2, 2, notReady))
                client.notifyResult(notReady)
            } else {

                val skuDetailsList = ArrayList<Any?>()
                skuDetailsList.addAll(flowParams.skuDetailsList as ArrayList<*>)

                val productParamsList = flowParams.productParamsList as zze<*>
                val skuIterator = skuDetailsList.iterator()
                zzs.zzt(if (skuIterator.hasNext()) skuIterator.next() else null)
                // The first product params supply the productId and productType handed to the
                // buy-intent task; any further products travel only inside the bundle as
                // additionalSkus.
                val productIterator = productParamsList.iterator()
                val firstProductParams = (if (productIterator.hasNext()) productIterator.next() else null) as ProductDetailsParams
                val firstDetails = firstProductParams.productDetails
                val productId = firstDetails.productId
                val productType = firstDetails.productType

                // The capability checks run in this order and stop at the first failure:
                // subscriptions for subs products, then extra params, multi-item and
                // ProductDetails support, each with its own log code.
                if (productType == "subs" && !client.subscriptionsSupported) {
                    zzo.zze("BillingClient", "Current client doesn't support subscriptions.")
                    val notSupported = BillingResults.subscriptionsNotSupported
                    client.logEvent(BillingLogEvents.build(9, 2, notSupported))
                    client.notifyResult(notSupported)
                } else {

                    // Extra params are needed when any of account id, profile id, original
                    // transaction id, non-zero proration, package name or personalized offer is
                    // set; with the values assigned above, a non-empty packageName in the product
                    // JSON is what triggers this check.
                    if ((flowParams.accountId as String? != null || flowParams.profileId as String? != null || (flowParams.updateParams as SubscriptionUpdate).let { it.originalExternalTransactionId != null || it.prorationMode != 0 } || flowParams.packageNameSet || flowParams.offerPersonalized) && !client.extraParamsSupported) {
                        zzo.zze("BillingClient", "Current client doesn't support extra params for buy intent.")

                        val notSupported = BillingResults.extraParamsNotSupported
                        client.logEvent(BillingLogEvents.build(18, 2, notSupported))
                        client.notifyResult(notSupported)

                    } else if (skuDetailsList.size > 1 && !client.multiItemSupported) {
                        zzo.zze("BillingClient", "Current client doesn't support multi-item purchases.")
                        val notSupported = BillingResults.multiItemNotSupported
                        client.logEvent(BillingLogEvents.build(19, 2, notSupported))
                        client.notifyResult(notSupported)
                    } else if (!productParamsList.isEmpty() && !client.productDetailsSupported) {
                        zzo.zze("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                        val notSupported = BillingResults.productDetailsNotSupported
                        client.logEvent(BillingLogEvents.build(20, 2, notSupported))
                        client.notifyResult(notSupported)
                    } else {
                        val future: Future<*>?
                        val errorCode: Int
                        // With extra-params support the request carries a Bundle built from the
                        // flow params and client flags; without it the legacy call receives only
                        // the product id, the type and 6. errorCode is the log code used later
                        // when the response Bundle is null, 78 or 80 depending on the path.
                        if (client.extraParamsSupported) {
                            val pendingPurchasesEnabled = client.pendingPurchasesEnabled
                            val alternativeBillingEnabled = client.alternativeBillingEnabled
                            val libraryVersion = client.libraryVersion
                            // Each optional key is put only when its value is non-empty, non-zero
                            // or true, so unset fields are absent from the bundle rather than
                            // present with empty values.
                            val bundle = Bundle()
                            bundle.putString("playBillingLibraryVersion", libraryVersion)
                            val prorationMode = (flowParams.updateParams as SubscriptionUpdate).prorationMode
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode)
                            }
                            if (!TextUtils.isEmpty(flowParams.accountId as String?)) {
                                bundle.putString("accountId", flowParams.accountId as String?)
                            }
                            if (!TextUtils.isEmpty(flowParams.profileId as String?)) {
                                bundle.putString("obfuscatedProfileId", flowParams.profileId as String?)
                            }
                            if (flowParams.offerPersonalized) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(*arrayOf<String?>(null))))
                            }
                            if (!TextUtils.isEmpty((flowParams.updateParams as SubscriptionUpdate).oldPurchaseToken)) {
                                bundle.putString("oldSkuPurchaseToken", (flowParams.updateParams as SubscriptionUpdate).oldPurchaseToken)
                            }
                            if (!TextUtils.isEmpty(string3)) {
                                bundle.putString("oldSkuPurchaseId", string3)
                            }
                            if (!TextUtils.isEmpty((flowParams.updateParams as SubscriptionUpdate).originalExternalTransactionId)) {
                                bundle.putString("originalExternalTransactionId", (flowParams.updateParams as SubscriptionUpdate).originalExternalTransactionId)
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null)
                            }
                            // The pending-purchase and alternative-billing flags come from the
                            // client, not from the flow params.
                            if (pendingPurchasesEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true)
                            }
                            if (alternativeBillingEnabled) {
                                bundle.putBoolean("enableAlternativeBilling", true)
                            }
                            var packageNameSent: Boolean
                            if (!skuDetailsList.isEmpty()) {
                                val skuTokens = ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                ArrayList<String>()
                                val tokenIterator = skuDetailsList.iterator()
                                if (tokenIterator.hasNext()) {
                                    zzs.zzt(tokenIterator.next())
                                    throw NullPointerException()
                                }
                                if (!skuTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuTokens)
                                }
                                if (skuDetailsList.size > 1) {
                                    val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                    val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                    if (1 < skuDetailsList.size) {
                                        zzs.zzt(skuDetailsList[1])
                                        throw NullPointerException()
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                                packageNameSent = true
                            } else {
                                // Walks every product params entry: each offer token goes into
                                // SKU_OFFER_ID_TOKEN_LIST, non-empty details tokens and serialized
                                // doc ids into their own lists, and entries after the first into
                                // additionalSkus with their types. With one product this gives a
                                // one-token offer list, while the additional lists stay empty and
                                // are left out of the bundle.
                                val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                                val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                                val detailsTokens = ArrayList<String>()
                                val offerTokens = ArrayList<String>()
                                val docIds = ArrayList<String>()
                                var index = 0
                                while (index < productParamsList.size) {
                                    val itemParams = productParamsList[index] as ProductDetailsParams
                                    val itemDetails = itemParams.productDetails
                                    if (!itemDetails.detailsToken.isEmpty()) {
                                        detailsTokens.add(itemDetails.detailsToken)
                                    }
                                    offerTokens.add(itemParams.offerToken)
                                    if (!TextUtils.isEmpty(itemDetails.serializedDocId)) {
                                        docIds.add(itemDetails.serializedDocId)
                                    }
                                    if (index > 0) {
                                        additionalSkus.add((productParamsList[index] as ProductDetailsParams).productDetails.productId)
                                        additionalSkuTypes.add((productParamsList[index] as ProductDetailsParams).productDetails.productType)
                                    }
                                    index++
                                }
                                // Assumed true at this point and cleared further down if the first
                                // product has no package name.
                                packageNameSent = true
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                                if (!detailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens)
                                }
                                if (!docIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds)
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus)
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                                }
                            }
                            // SKU_OFFER_ID_TOKEN_LIST is always put on the ProductDetails path, so
                            // a client without offer-token support stops here with
                            // offerTokenNotSupported before anything is submitted.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerTokensSupported) {
                                val notSupported = BillingResults.offerTokenNotSupported
                                client.logEvent(BillingLogEvents.build(21, 2, notSupported))
                                client.notifyResult(notSupported)
                                return
                            }
                            // A missing packageName sets packageNameSent to false, which rules out
                            // mode 15 when the mode is chosen below.
                            if (!TextUtils.isEmpty(firstProductParams.productDetails.json.optString("packageName"))) {
                                bundle.putString("skuPackageName", firstProductParams.productDetails.json.optString("packageName"))
                            } else {
                                packageNameSent = false
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null)
                            }
                            // A PROXY_PACKAGE extra on the host activity's intent is forwarded
                            // along with that package's versionName; if the package manager cannot
                            // find it, the version is sent as the text package not found.
                            val intent = hostActivity.intent
                            if (intent == null) {
                                zzo.zze("BillingClient", "Activity's intent is null.")
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                val stringExtra = intent.getStringExtra("PROXY_PACKAGE")
                                bundle.putString("proxyPackage", stringExtra)
                                try {
                                    bundle.putString("proxyPackageVersion", client.context.packageManager.getPackageInfo(stringExtra, 0).versionName)
                                } catch (e: PackageManager.NameNotFoundException) {
                                    bundle.putString("proxyPackageVersion", "package not found")
                                }
                            }
                            // The first matching rule picks the mode: ProductDetails support with
                            // at least one product gives 17, otherwise package-name support with
                            // packageNameSent gives 15, otherwise 9 when pending purchases are
                            // enabled, else 6. In this flow, a client with ProductDetails support
                            // always takes 17.
                            val intentMode = if (client.productDetailsSupported && !productParamsList.isEmpty()) 17
                            else if (client.packageNameSupported && packageNameSent) 15
                            else if (client.pendingPurchasesEnabled) 9 else 6

                            // The task is submitted with a 5000 ms timeout and the client's
                            // handler; a null return is treated below as serviceUnavailable with
                            // log code 25.
                            future = client.submit(
                                BuyIntentCallable(client, intentMode, productId, productType, flowParams, bundle),
                                5000L,
                                null,
                                client.handler
                            )
                            errorCode = 78
                        } else {
                            future = client.submit(
                                LegacyBuyIntentCall(client, productId, productType, 6),
                                5000L,
                                null,
                                client.handler
                            )
                            errorCode = 80
                        }

                        // get waits up to 5000 ms; a timeout or a cancellation is reported as
                        // BillingResults.timeout with log code 4, and any other exception as
                        // serviceUnavailable with log code 5.
                        try {
                            if (future == null) {
                                val notReady = BillingResults.serviceUnavailable
                                client.logEvent(BillingLogEvents.build(25, 2, notReady))
                                client.notifyResult(notReady)
                                return
                            }
                            val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                            val responseCode = zzo.zza(response, "BillingClient")
                            val debugMessage = zzo.zzc(response, "BillingClient")

                            // A non-zero response code becomes BillingResults.of(code, message);
                            // the log code is 23 when a Bundle came back and the path's errorCode
                            // when the response was null.
                            if (responseCode != 0) {
                                zzo.zze("BillingClient", "Unable to buy item, Error response code: " + responseCode)
                                val failure = BillingResults.of(responseCode, debugMessage)
                                client.logEvent(BillingLogEvents.build(if (response != null) 23 else errorCode, 2, failure))
                                client.notifyResult(failure)
                                return
                            }

                            // On a zero code the BUY_INTENT PendingIntent from the response is put
                            // on an intent for ProxyBillingActivity, which the host activity then
                            // starts.
                            val buyIntent = Intent(hostActivity, ProxyBillingActivity::class.java)
                            val pendingIntent: PendingIntent? = response!!.getParcelable("BUY_INTENT")
                            buyIntent.putExtra("BUY_INTENT", pendingIntent)
                            hostActivity.startActivity(buyIntent)
                        } catch (e: TimeoutException) {
                            zzo.zzf("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                            val timeout = BillingResults.timeout
                            client.logEvent(BillingLogEvents.build(4, 2, timeout))
                            client.notifyResult(timeout)
                            return
                        } catch (e: CancellationException) {
                            zzo.zzf("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                            val timeout = BillingResults.timeout
                            client.logEvent(BillingLogEvents.build(4, 2, timeout))
                            client.notifyResult(timeout)
                            return
                        } catch (e: Exception) {
                            zzo.zzf("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                            val notReady = BillingResults.serviceUnavailable
                            client.logEvent(BillingLogEvents.build(5, 2, notReady))
                            client.notifyResult(notReady)
                            return
                        }
                    }
                }
            }
        } else {
            client.logEvent(BillingLogEvents.build(12, 2, BillingResults.listenerMissing))
        }
    }
}
