/*
 * Licence state strings and an optional payment record, all defaulting to null, with a generated
 * Moshi adapter.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LicenceStatus(
    val status: String? = null,
    val autoRenewingStatus: String? = null,
    val pauseState: String? = null,
    val licencePayment: LicencePayment? = null
)
