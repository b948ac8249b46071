/*
 * Carries one subscription product: the Play Billing ProductDetails plus optional text and price
 * fields, all defaulting to null, zero or false, so any subset can be passed. isSelected is fixed
 * at construction, while id, isAlreadySelected and the four Double fields can be changed
 * afterwards.
 */
package com.zenvevio.data

import com.android.billingclient.api.ProductDetails

data class Subscriptions(
    var id: Int = 0,
    val productId: String? = null,
    val name: String? = null,
    val formattedPrice: String? = null,
    val priceCurrencyCode: String? = null,
    var isAlreadySelected: Boolean = false,
    val productDetails: ProductDetails? = null,
    val type: String? = null,
    val isSelected: Boolean = false,
    val billingPeriod: String? = null,
    var savings: Double? = 0.0,
    val period: String? = null,
    var pricePerMonth: Double? = 0.0,
    var discountPrice: Double? = 0.0,
    var actualPrice: Double? = 0.0,
    val description: String? = null
)
