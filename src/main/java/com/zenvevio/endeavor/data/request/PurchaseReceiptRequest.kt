/*
 * Serializable request body for one purchase receipt; only developerPayload is optional and
 * defaults to null, while isAutoRenewing and isAcknowledged map to the JSON keys autoRenewing and
 * acknowledged.
 */
package com.zenvevio.endeavor.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PurchaseReceiptRequest(
    val developerPayload: String? = null,
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    @Json(name = "autoRenewing") val isAutoRenewing: Boolean,
    @Json(name = "acknowledged") val isAcknowledged: Boolean,
    val receiptData: String
) : Serializable
