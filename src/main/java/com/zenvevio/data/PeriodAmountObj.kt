/*
 * Pairs a nullable PeriodAmount with a nullable period string, both defaulting to null.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeriodAmountObj(
    var amount: PeriodAmount? = null,
    var period: String? = null
)
