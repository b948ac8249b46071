/*
 * Holds an amount with its currency and scale, all nullable and defaulting to null.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeriodAmount(
    var amount: Int? = null,
    var currency: String? = null,
    var scale: Int? = null
)
