/*
 * Holds an optional type and subscription period string, both null by default.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseStrategy(
    val type: String? = null,
    val subscriptionPeriod: String? = null
)
