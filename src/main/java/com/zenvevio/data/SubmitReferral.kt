/*
 * Holds one optional message for a referral submission, which is null by default.
 */
package com.zenvevio.data

data class SubmitReferral(
    val message: String? = null
)
