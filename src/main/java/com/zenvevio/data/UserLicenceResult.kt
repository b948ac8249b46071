/*
 * A user's licence details, where every field is optional and has a default.
 */
package com.zenvevio.data

data class UserLicenceResult(
    val name: String? = null,
    val period: String? = null,
    val amount: String? = null,
    val managed: Boolean = false,
    val hasActiveLicence: Boolean = false,
    val paymentProvider: String? = null,
    val purchaseTimestamp: String? = null,
    val billingPeriod: String? = null,
    val currency: String? = null
)
