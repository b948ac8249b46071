/*
 * Price entry annotated for a Moshi adapter; three is-prefixed flags read the JSON keys
 * taxInclusive, default and local, and periodAmounts defaults to an empty list.
 */
package com.zenvevio.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Amount(
    val id: Int? = null,
    val sku: String? = null,
    val currency: String? = null,
    val scale: Int? = null,
    val amount: Int? = null,
    @Json(name = "taxInclusive") val isTaxInclusive: Boolean? = null,
    @Json(name = "default") val isDefault: Boolean? = null,
    @Json(name = "local") val isLocal: Boolean? = null,
    val periodAmounts: List<PeriodAmountObj> = emptyList(),
)
