/*
 * Int id plus optional period, price and discount strings, all defaulted.
 */
package com.zenvevio.data

data class GiftOption(
    val id: Int = 0,
    val period: String? = null,
    val price: String? = null,
    val discount: String? = null,
)
