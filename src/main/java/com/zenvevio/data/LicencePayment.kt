/*
 * Payment record for a licence, all properties nullable and defaulting to null, with a
 * Moshi-generated JSON adapter.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicencePayment(
    val paymentEventType: String? = null,
    val purchaseTimestamp: String? = null,
    val expiryTimestamp: String? = null,
    val paymentProviderInfo: PaymentProviderInfo? = null
)
