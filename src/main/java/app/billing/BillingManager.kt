package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.util.Base64
import billingclient.BillingClientImpl
import billingclient.BillingLogs
import billingclient.BillingResults
import billingclient.BillingServiceConnection
import billingconfig.BillingClientConfig
import billingcore.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzo
import connection.ConnectionCallback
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
import logging.ErrorReporter
import response.ResponseHandler

class BillingManager(context: Context) {
    val billingClient: BillingClientImpl
    val publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
    var scope: CoroutineScope? = null
    var purchaseListener: PurchaseListener? = null
    var responseHandler: ResponseHandler? = null

    init {
        billingClient = BillingClientImpl(BillingClientConfig(), context, this)
    }

    /**
     * Every branch except a successful bind calls onSetupFinished once before returning.
     */
    fun startConnection(listener: () -> Any?) {
        val handler = ConnectionCallback(1, listener)
        if (billingClient.isReady()) {
            zzo.zzd("BillingClient", "Service connection is valid. No need to re-initialize.")
            billingClient.logSuccess(BillingLogs.success(6))
            handler.onSetupFinished(BillingResults.OK)
        } else if (billingClient.connectionState == 1) {
            zzo.zze("BillingClient", "Client is already in the process of connecting to billing service.")
            val result = BillingResults.DEVELOPER_ERROR
            billingClient.logError(BillingLogs.failure(37, 6, result))
            handler.onSetupFinished(result)
        } else if (billingClient.connectionState == 3) {
            zzo.zze("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
            val result = BillingResults.SERVICE_DISCONNECTED
            billingClient.logError(BillingLogs.failure(38, 6, result))
            handler.onSetupFinished(result)
        } else {
            // Setting state 1 before binding sends an overlapping call to the "already connecting"
            // branch. Any bind failure resets it to 0, so a later call can retry.
            billingClient.connectionState = 1
            zzo.zzd("BillingClient", "Starting in-app billing setup.")
            billingClient.serviceConnection = BillingServiceConnection(billingClient, handler)
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")
            // Reason code reported when the billing service cannot be bound.
            var reason = 1
            val resolveInfos: List<ResolveInfo>? = billingClient.context.packageManager.queryIntentServices(intent, 0)
            if (resolveInfos != null && resolveInfos.isNotEmpty()) {
                val resolveInfo = resolveInfos[0]
                val serviceInfo = resolveInfo.serviceInfo
                if (serviceInfo != null) {
                    val packageName = serviceInfo.packageName
                    val className = serviceInfo.name
                    if (("com.android.vending" == packageName) && (className != null)) {
                        val componentName = ComponentName(packageName, className)
                        // bindService needs an explicit intent, so the first resolved component is
                        // set on a copy.
                        val serviceIntent = Intent(intent)
                        serviceIntent.component = componentName
                        serviceIntent.putExtra("playBillingLibraryVersion", billingClient.libraryVersion)
                        // Flag 1 is Context.BIND_AUTO_CREATE. On success the handler is not called
                        // here; it stays with the service connection.
                        if (billingClient.context.bindService(serviceIntent, billingClient.serviceConnection, 1)) {
                            zzo.zzd("BillingClient", "Service was bonded successfully.")
                            return
                        }
                        zzo.zze("BillingClient", "Connection to Billing service is blocked.")
                        reason = 39
                    } else {
                        zzo.zze("BillingClient", "The device doesn't have valid Play Store.")
                        reason = 40
                    }
                }
            } else {
                reason = 41
            }
            // reason ends as 41 when no service resolves and 40 when the service is outside
            // com.android.vending or has no class name. It is 39 when bindService returns false,
            // and stays 1 when serviceInfo is null.
            billingClient.connectionState = 0
            zzo.zzd("BillingClient", "Billing service unavailable on device.")
            val response = BillingResults.BILLING_UNAVAILABLE
            billingClient.logError(BillingLogs.failure(reason, 6, response))
            handler.onSetupFinished(response)
        }
    }

    /**
     * Code 0 with no purchases reports a null purchase, and each purchase is verified separately.
     * Other codes go to onError with the debug message.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            0 -> {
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
     * Every return@verification falls through to the final line, so a state of 4, missing data, or
     * an undecodable or failing signature all yield onPurchaseResult(null, BillingResult(4)). Only
     * success returns before it.
     */
    fun verifyPurchase(purchase: Purchase) {
        run verification@{
            // Only purchases whose state is not 4 are verified.
            if (purchase.zzc.optInt("purchaseState", 1) == 4) return@verification
            if (purchase.zza.isNullOrEmpty() || publicKey.isNullOrEmpty() || purchase.zzb.isNullOrEmpty()) {
                ErrorReporter.report()
                return@verification
            }

            val key = try {
                val savedBytes = Base64.decode(publicKey, 0)
                KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(savedBytes))
            } catch (e1: NoSuchAlgorithmException) {
                throw RuntimeException(e1)
            } catch (e2: InvalidKeySpecException) {
                ErrorReporter.report()
                throw IllegalArgumentException(e2)
            }

            val sigBytes = try {
                Base64.decode(purchase.zzb, 0)
            } catch (e: IllegalArgumentException) {
                ErrorReporter.report()
                return@verification
            }

            try {
                val signature = Signature.getInstance("SHA1withRSA")
                signature.initVerify(key)
                // The signature is checked over the UTF-8 bytes of zza, against the Base64-decoded
                // zzb.
                signature.update(purchase.zza?.toByteArray(Charsets.UTF_8))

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
            startConnection { purchase }
            return
        }
        purchaseListener?.onPurchaseResult(null, BillingResult(4))
    }

    fun setListener(listener: BillingConnectionListener) {
        // Does nothing while scope is null. The listener runs in a coroutine, not before
        // setListener returns.
        scope?.launch { listener.onBillingReady(this@BillingManager) }
    }
}
