/*
 * Payment provider fields for Moshi; id defaults to zero and the others to null.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentProviderInfo (
    val type: String? = null,
    val id: Int = 0,
    val managed: Boolean? = null,
)
