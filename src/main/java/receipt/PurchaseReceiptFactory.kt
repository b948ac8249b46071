package receipt

import com.android.billingclient.api.Purchase
import com.zenvevio.data.Subscriptions
import com.zenvevio.endeavor.data.request.PurchaseReceiptRequest

/** The receipt of a Play purchase that the server verifies (POST googlePlay/receipt). */
object PurchaseReceiptFactory {
    fun create(purchase: Purchase, subscription: Subscriptions): PurchaseReceiptRequest = PurchaseReceiptRequest(
        developerPayload = purchase.developerPayload,
        orderId = purchase.orderId.orEmpty(),
        packageName = purchase.packageName,
        productId = subscription.productId ?: purchase.products.first(),
        purchaseTime = purchase.purchaseTime,
        purchaseState = purchase.purchaseState,
        purchaseToken = purchase.purchaseToken,
        isAutoRenewing = purchase.isAutoRenewing,
        isAcknowledged = purchase.isAcknowledged,
        receiptData = purchase.originalJson
    )
}

fun Purchase.toPurchaseReceiptRequest(subscriptions: Subscriptions): PurchaseReceiptRequest =
    PurchaseReceiptFactory.create(this, subscriptions)
