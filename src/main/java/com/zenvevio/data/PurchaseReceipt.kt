/*
 * Carries one required receipt string and is Java Serializable.
 */
package com.zenvevio.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PurchaseReceipt(
    val base64EncodedReceipt: String
) : Serializable
