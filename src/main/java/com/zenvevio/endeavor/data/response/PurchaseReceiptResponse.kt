/*
 * Holds a purchase receipt parsed by Moshi; each field is Any?, so it accepts any JSON value and
 * stays null when missing.
 */
package com.zenvevio.endeavor.data.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseReceiptResponse(
    val licenceId: Any? = null,
    val receiptId: Any? = null,
    val validFrom: Any? = null,
    val validUntil: Any? = null
)
